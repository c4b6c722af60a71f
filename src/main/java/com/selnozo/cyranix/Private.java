/*
 * Runs the private-table setup screen, where the player picks a bet on a slider and starts a
 * table. onCreate reads the chip balance from Preference, derives betStep and the slider maximum
 * from it, and shows the out-of-coins dialog when the balance is under 1000. onClick ignores taps
 * less than a second apart and starts Playing only when chips cover twice uiHelper.stake;
 * otherwise it shows the same dialog. Fields are shared across calls: outOfCoins is set in
 * onCreate and read in onClick, and destroyTime is set in onDestroy and gates clearBackgrounds.
 */
package com.selnozo.cyranix;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gpk17.gbrowser.ph777com2.R;
import com.utils.Preference;

import java.util.Objects;

import cyranix.animation.BaseFullscreenActivity;
import cyranix.animation.DialogActionListener;
import cyranix.animation.HandlerCallback;
import cyranix.animation.BetSeekBarListener;
import cyranix.animation.PrivateClickListener;
import cyranix.animation.PrivateLeaveListener;
import cyranix.animation.ThumbPreDrawListener;

import table.TableHelper;

import proto.AppFonts;

import app.game.GameUiHelper;
import app.game.SoundPlayer;

public class Private extends BaseFullscreenActivity implements View.OnClickListener {

	public final GameUiHelper uiHelper = GameUiHelper.getInstance();
	public TextView titleTextView;
	public Button closeButton;
	/**
	 * Time of the last accepted tap, in SystemClock.elapsedRealtime milliseconds, used by onClick
	 * to drop taps closer than 1000 ms.
	 */
	public long lastClickTime = 0;
	public Dialog messageDialog;
	public TableHelper tableHelper;
	public long spareTime;
	public SeekBar betSeekBar;
	public TextView betAmountText,createTableButton;
	public static final int initialValue = 0; 

	public SoundPlayer soundPlayer;
	/**
	 * Chips per slider position, set only in onCreate. It is 100000, or a multiple of 500 that is
	 * at least 500.
	 */
	public long betStep;
	/**
	 * Dims a tapped view from full to half opacity; onClick starts it on the close button before
	 * finishing.
	 */
	public final AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.5f);
	/**
	 * Stays 0 until onDestroy records the time, so clearBackgrounds only does work in the window
	 * after onDestroy.
	 */
	public long destroyTime = 0L;
	// Views are only cleaned up within this many milliseconds after onDestroy
	private static final long MEMORY_CLEAN_WINDOW = 8000L;

	/**
	 * Builds a new dialog on every call. Because button2 is hidden, the user sees only button1 and
	 * the close icon. button1 keeps its last label, the buy_chips string, and is wired to
	 * PrivateLeaveListener. The dialog is shown only if the activity is not finishing.
	 */
	public final void showOutOfCoinsDialog()
	{
		Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog);
		dialog.setCancelable(false);
		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
		wmlp.windowAnimations = R.style.PauseDialogAnimation;
		TextView titleTxt = (TextView) dialog.findViewById(R.id.title);
		ImageView lineImv = (ImageView) dialog.findViewById(R.id.line);
		ImageView closeImv = (ImageView) dialog.findViewById(R.id.close);
		TextView messageTxt = (TextView) dialog.findViewById(R.id.message);
		Button button1 = (Button) dialog.findViewById(R.id.button1);
		Button button2 = (Button) dialog.findViewById(R.id.button2);
		titleTxt.setText("Out Of Coins");
		messageTxt.setText("You don't have enough coins!Buy Now..!");
		button1.setText(getResources().getString(R.string.ok_button));
		button2.setText(getResources().getString(R.string.buy_chips));
		button1.setText(getResources().getString(R.string.buy_chips));
		button2.setText(getResources().getString(R.string.free_chips));
		closeImv.setVisibility(View.VISIBLE);
		button2.setVisibility(View.GONE);
		button1.setOnClickListener(new PrivateLeaveListener(this, dialog));
		closeImv.setOnClickListener(new DialogActionListener(this, dialog, 0));
		if (!isFinishing()) {
			GameUiHelper.showWithoutNavBar(dialog, Private.this);
		}
	}

	/**
	 * Fills the shared messageDialog with the given texts, wiring button1 and button2 to
	 * PrivateClickListener with codes 0 and 1. If building the dialog throws, shouldDisplay stays
	 * false and nothing is shown.
	 */
	public final void showMessageDialog(String title,String message)
	{
		boolean shouldDisplay = false;
		try {
			// messageDialog is built once and reused. An existing one is shown again only if the
			// activity is alive and it is not already showing.
			if (messageDialog != null) {
				if (!isFinishing() && !isDestroyed() && !messageDialog.isShowing()) {
					shouldDisplay = true;
				}
			} else {
				messageDialog = new Dialog(this, R.style.Theme_Transparent);
				messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				messageDialog.setContentView(R.layout.dialog);
				messageDialog.setCancelable(false);
				WindowManager.LayoutParams wmlp = Objects.requireNonNull(messageDialog.getWindow()).getAttributes();
				wmlp.windowAnimations = R.style.PauseDialogAnimation;
				shouldDisplay = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!shouldDisplay) return;

		TextView titleTxt = messageDialog.findViewById(R.id.title);
		ImageView lineImv = messageDialog.findViewById(R.id.line);
		TextView messageTxt = messageDialog.findViewById(R.id.message);
		Button button1 = messageDialog.findViewById(R.id.button1);
		Button button2 = messageDialog.findViewById(R.id.button2);
		// Concatenating with an empty string turns a null title or message into the text "null"
		// rather than failing.
		titleTxt.setText("" + title);
		messageTxt.setText("" + message);
		button1.setText("Ok");
		button2.setText(getResources().getString(R.string.buy_chips));
		button2.setVisibility(View.VISIBLE);
		button1.setOnClickListener(new PrivateClickListener(this, 0));
		button2.setOnClickListener(new PrivateClickListener(this, 1));
		Preference.showDialog(messageDialog);
	}

	/**
	 * Walks the tree depth-first, from the last child to the first. It recurses into each
	 * ViewGroup and strips the image resource and background of each leaf view. Each leaf has its
	 * own try, so one failing view does not stop the walk.
	 */
	public final void clearBackgrounds(ViewGroup root) {
		// Example: if onDestroy set destroyTime at 50000 and this runs at 59000, the gap of 9000
		// is over 8000 and the call returns at once.
		if (SystemClock.elapsedRealtime() - destroyTime > MEMORY_CLEAN_WINDOW) {
			return;
		}

		if (root == null) return;
		for (int childIndex = root.getChildCount() - 1; childIndex >= 0; --childIndex) {
			final View child = root.getChildAt(childIndex);
			if (child instanceof ViewGroup) {
				clearBackgrounds((ViewGroup) child);
			} else if (child != null) {
				try {
					if (child instanceof ImageView) {
						try {
							((ImageView) child).setImageResource(0);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					child.setBackgroundResource(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public final void onBackPressed() {
		// overridePendingTransition comes right after finish so the closing uses the none /
		// tolefttoright animation pair.
		finish();
		overridePendingTransition(R.anim.none, R.anim.tolefttoright);
	}

	@Override
	public void onClick(View view) {
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
			return;
		}
		// The stamp is taken before checking which view was tapped, so a tap on any view blocks
		// all taps for the next second.
		lastClickTime = SystemClock.elapsedRealtime();
		if (view == closeButton) {
			soundPlayer.playClickSound();
			view.startAnimation(fadeAnimation);
			finish();
			overridePendingTransition(R.anim.none, R.anim.tolefttoright);
		} else if (view == createTableButton && !outOfCoins) {
			soundPlayer.playClickSound();
			// Entering a table needs at least twice uiHelper.stake in chips.
			if (Preference.getChips() >= (uiHelper.stake*2)) {
				Intent intent = new Intent(this, Playing.class);
				startActivity(intent);
				// finish removes this screen, so leaving Playing does not return here.
				finish();
			} else {
				showOutOfCoinsDialog();
			}
		}
	}
	public boolean outOfCoins = false;
	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.privatetable);

		uiHelper.logEvent("PLAYONTABLE", "ONCREATE", "");
		tableHelper = new TableHelper(this);
		new AppFonts(getApplicationContext());
		soundPlayer = SoundPlayer.getInstance(getApplicationContext());

		titleTextView = (TextView) findViewById(R.id.title);
		closeButton = (Button) findViewById(R.id.close);
		closeButton.setOnClickListener(this);
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(50.0f));
		titleTextView.setTypeface(AppFonts.typeface);
		new Handler(new HandlerCallback(this,2));
		runOnUiThread(new androidx.activity.DispatchRunnable(this, 14));


		closeButton = (Button) findViewById(R.id.close);
		ImageView imgPrivateCoin = (ImageView)findViewById(R.id.imgprivatecoin);
		betSeekBar = findViewById(R.id.privateseekbar1);
		titleTextView = (TextView) findViewById(R.id.title);
		TextView modetxt=(TextView) findViewById(R.id.txtselectbet);
		betAmountText = findViewById(R.id.txtselectbetamount);
		createTableButton=findViewById(R.id.privatecreatetablebtn);

		closeButton.setOnClickListener(this);
		createTableButton.setOnClickListener(this);
		betSeekBar.setClickable(true);


		// The label starts from uiHelper.stake, not from a slider position.
		betAmountText.setText(""+Preference.formatAmount(uiHelper.stake));

		betSeekBar.setOnSeekBarChangeListener(new BetSeekBarListener(this));
		long maxProgress;
		// Worked bet steps, half the chips split into up to 10 steps of at least 500. 20000 chips
		// gives step 1000, max 10. 3000 chips gives 1500/10 = 150, so max becomes 10/(500/150) = 3
		// and step 500. 1000 chips gives max 1. Here the step is at least 50, so the division
		// never hits zero.
		if (Preference.getChips() >= 1000) {
			long avl = Preference.getChips() / 2;
			maxProgress = 10;

			// Above 1,000,000 available chips, that is over 2,000,000 held, the step is fixed at
			// 100000 with 10 positions.
			if (avl > 1000000) {
				betStep = 100000;
			} else {
				betStep = avl / 10;
				if (betStep < 500) {
					maxProgress = 10 / (500 / betStep);
					betStep = 500;
				} else {
					// Rounds the step down to a multiple of 500. Example: 246912 chips gives avl
					// 123456 and step 12345, which becomes 12000.
					betStep = (betStep / 500) * 500;
				}
			}
		} else {
			// Under 1000 chips, this flag stops the create-table button from acting in onClick.
			outOfCoins = true;
			showOutOfCoinsDialog();
			maxProgress = 0;
		}

		// With 500 chips or fewer, the bar is pinned to a max of 1 and progress 1.
		if (Preference.getChips() > 500) {
			if (betSeekBar != null) {
				betSeekBar.setMax((int) maxProgress);
				betSeekBar.setProgress(1);
			}
		} else {
			if (betSeekBar != null) {
				betSeekBar.setMax(1);
				betSeekBar.setProgress(1);
			}
		}
		betSeekBar.getViewTreeObserver().addOnPreDrawListener(new ThumbPreDrawListener(this));
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		try {
			// Closes the dialog if it is still up, since its activity is going away.
			if ((messageDialog != null) && messageDialog.isShowing()) {
				Preference.closeDialog(messageDialog);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// destroyTime must be set before clearBackgrounds, or its time-window check would
			// return without clearing anything.
			destroyTime = SystemClock.elapsedRealtime();
			ViewGroup playingFrame = findViewById(R.id.playingmainframe);
			clearBackgrounds(playingFrame);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

}
