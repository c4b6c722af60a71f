/*
 * Shows a round scoreboard built from the JSON string in the "data" intent extra: a pager of
 * scores, four seats with names and avatars, and rotating rings around the winners of the final
 * round. onCreate reads the intent extras, sets round to the length of data.result, and chooses
 * which of the close, next and leave buttons to show; later blocks override earlier visibility
 * choices, so their order matters. onClick turns button taps into messages for Playing.gameHandler
 * and Dashboard.uiHandler and then closes the screen, and finishLastRound picks the message after
 * round 5. onDestroy cancels the timer, clears view images and nulls the static scrhandler that
 * onCreate set.
 */
package com.selnozo.cyranix;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.DispatchRunnable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.gpk17.gbrowser.ph777com2.R;
import com.utils.Preference;

import cyranix.animation.HandlerCallback;
import cyranix.animation.PageChangeListener;
import cyranix.animation.RoundCountDownTimer;
import cyranix.animation.ScorePagerAdapter;
import cyranix.animation.SystemUiVisibilityListener;

import display.ImageDisplayConfig;

import app.game.GameUiHelper;
import app.game.SoundPlayer;

import images.DisplayOptions;
import images.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreSolo extends FragmentActivity implements View.OnClickListener {
	public JSONObject scoreJson;
	public Button closeview, nextbutton, buttonleave;

	public CountDownTimer counter;

	public TextView labeltitle, nextRoundText;
	public SoundPlayer soundPlayer;
	public ViewPager pager;

	/**
	 * Taken from the isFromButton extra; when true, only the close button is left visible,
	 * whatever the earlier blocks chose.
	 */
	public boolean isfrombutton = false;

	public ImageView[] userpic;
	public final ImageView[] winnerring = new ImageView[4];
	public TextView[] username;

	/**
	 * Stays 0 when "data" is missing or fails to parse, so such a screen is handled as a round
	 * that is not the last.
	 */
	public int round = 0;
	public boolean isfromwifi = false;
	/**
	 * Milliseconds. Wifi mode sets it to 5000, and that value is both the delay of the round-end
	 * dispatch and the length of the countdown.
	 */
	public int countervalue = 8000;
	public int versionId = 1;
	public boolean isroundend=false;

	public final GameUiHelper uiHelper = GameUiHelper.getInstance();

	public final Handler roundEndHandler = new Handler();

	public static Handler scrhandler;
	public DisplayOptions options;

	/**
	 * One timestamp is shared by all three buttons, so a tap on any button blocks taps on the
	 * others as well.
	 */
	public long lastClickTime = 0l;
	/**
	 * A single shared animation that fades a tapped button to half opacity.
	 */
	public final AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.5F);

	@Override
	public void onClick(View v) {
		// A tap 1500 ms after the last accepted one is dropped. Only accepted taps update the
		// timestamp, so repeated fast tapping cannot keep extending the block.
		if ((SystemClock.elapsedRealtime() - lastClickTime) < 2000) {
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();
		v.startAnimation(buttonClick);
		if (v == closeview) {

			SoundPlayer.playClickSound();

			finish();
			overridePendingTransition(R.anim.none, R.anim.tolefttoright);
		}
		if (v == nextbutton) {
			v.startAnimation(buttonClick);
			SoundPlayer.playClickSound();
			if (counter != null) {
				counter.cancel();
			}
			if (Preference.isAdsEnabled()) {
				uiHelper.adOrigin = "Scoreboard";
				// With an interstitial ready, only the ad is shown. This screen stays open, and
				// neither finishLastRound nor message 1017 is sent from here.
				if (Dashboard.interstitialAd != null) {
					Dashboard.interstitialAd.show(ScoreSolo.this);
				} else {
					// round is the length of the result array, and 5 is treated as the last round.
					// It goes to finishLastRound instead of sending Playing 1017.
					if (round == 5) {

						finishLastRound();
					} else {
						if (Playing.gameHandler != null) {
							Playing.gameHandler.sendEmptyMessage(1017);
						}
						finish();
						overridePendingTransition(
								R.anim.activitytransitionin,
								R.anim.activitytransitionout);
					}
				}
			} else {
				if (round == 5) {
				
					finishLastRound();
				} else {
					if (Playing.gameHandler != null) {
						Playing.gameHandler.sendEmptyMessage(1017);
					}
					finish();
					overridePendingTransition(
							R.anim.activitytransitionin,
							R.anim.activitytransitionout);
				}
			}
		}

		// Outside wifi mode Playing first receives 2020. Dashboard receives 6018 in both modes, as
		// long as its handler exists.
		if (v == buttonleave) {
			v.startAnimation(buttonClick);
			SoundPlayer.playClickSound();
			if (!(isfromwifi)) {
				if (Playing.gameHandler != null) {
					Message msg = new Message();
					msg.what = 2020;
					Playing.gameHandler.sendMessage(msg);
				}

			}

			Message msg2 = new Message();
			msg2.what = 6018;
			if (Dashboard.uiHandler != null) {
				Dashboard.uiHandler.sendMessage(msg2);
			}
			finish();

			overridePendingTransition(R.anim.none, R.anim.tolefttoright);
		}
	}

	/**
	 * Ends the final round. With a balance of at least uiHelper.stake (both truncated to
	 * int), Playing gets 3001; otherwise uiHelper.locked is set and Playing gets 2020. The
	 * screen closes either way.
	 */
	public final void finishLastRound() {
		if ((int) Preference.getChips() >= (int) uiHelper.stake) {
			if (Playing.gameHandler != null) {
				Message msg = new Message();
				msg.what = 3001;
				Playing.gameHandler.sendMessage(msg);
			}
			finish();
			overridePendingTransition(R.anim.none, R.anim.tolefttoright);
		} else {
			// locked is written before the message is queued, so it is already set when Playing's
			// handler processes 2020.
			uiHelper.locked = true;
			if (Playing.gameHandler != null) {
				Message msg = new Message();
				msg.what = 2020;
				Playing.gameHandler.sendMessage(msg);
			}

			finish();
			overridePendingTransition(R.anim.none, R.anim.tolefttoright);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Applied before super.onCreate and applied again with the same flags in
		// onWindowFocusChanged.
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN);
		View decorView = getWindow().getDecorView();
		decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(decorView, 0));
		super.onCreate(savedInstanceState);

		setContentView(R.layout.roundscoreboard);

		// Images are cached neither in memory nor on disk, and options is built as a separate
		// DisplayOptions from this builder.
		DisplayOptions builder = new DisplayOptions();
		builder.cacheInMemory = false;
		builder.cacheOnDisk = false;
		builder.displayer = new ImageDisplayConfig();

		options = new DisplayOptions(builder);

	
		final String label = getString(R.string.oncreat);
		uiHelper.logEvent("SCORE_SCREEN", label, "");

		soundPlayer = SoundPlayer.getInstance(getApplicationContext());

		// The static handler is bound to the newest screen, so 2009 always closes the open one.
		scrhandler = new Handler(new HandlerCallback(this, 4));

		nextbutton = (Button) findViewById(R.id.nextbutton);

		nextRoundText = findViewById(R.id.nextroundmessage);

		// Rings are found by the resource names winnerring1..winnerring4, so index i is seat i+1
		// and matches the userpic and username arrays.
		for (int i = 0; i < winnerring.length; i++) {
			winnerring[i] = (ImageView) findViewById(getResources()
					.getIdentifier("winnerring" + (i + 1), "id",
							getPackageName()));
		}
		pager = (ViewPager) findViewById(R.id.pager);
		labeltitle = (TextView) findViewById(R.id.titlescoreboard);

		closeview = (Button) findViewById(R.id.close);

		closeview.setOnClickListener(this);

		nextbutton.setOnClickListener(this);

		buttonleave = (Button) findViewById(R.id.buttonleave);
		buttonleave.setOnClickListener(this);
		// Index 0 is the local player's seat. loadPlayerAvatars fills it from preferences and not
		// from the JSON.
		userpic = new ImageView[] { (ImageView) findViewById(R.id.user1pic),
				(ImageView) findViewById(R.id.user2pic),
				(ImageView) findViewById(R.id.user3pic),
				(ImageView) findViewById(R.id.user4pic) };
		username = new TextView[] { (TextView) findViewById(R.id.user1name),
				(TextView) findViewById(R.id.user2name),
				(TextView) findViewById(R.id.user3name),
				(TextView) findViewById(R.id.user4name) };

		GameUiHelper.getInstance();
		if (getIntent().getExtras() != null) {
			if ((getIntent().getExtras()).containsKey("showAds")) {
				(getIntent().getExtras()).getBoolean("showAds");
			}
			if ((getIntent().getExtras()).containsKey("isroundend")) {
			isroundend= (getIntent().getExtras()).getBoolean("isroundend");
			}
			if (getIntent().getExtras().containsKey("data")) {

				String scoreData = getIntent().getExtras().getString("data");
				try {
					JSONObject json = new JSONObject(scoreData);
					versionId = 1;

					scoreJson = json;
					// For example, a result array with 3 entries gives round 3, so the screen
					// shows the next-round buttons and label.
					round = scoreJson.getJSONObject("data").getJSONArray("result")
							.length();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if ((getIntent().getExtras()).containsKey("isfromwifi")) {
				isfromwifi = (getIntent().getExtras()).getBoolean("isfromwifi");

				if (isfromwifi == true) {
					countervalue = 5000;
					
					if(isroundend){
						// In wifi round-end mode a DispatchRunnable runs after 5000 ms. It is
						// separate from the countdown timer started further down.
						roundEndHandler.postDelayed(new DispatchRunnable(this, 15), countervalue);

					}
				}
			}

		}

		ScorePagerAdapter adapter = new ScorePagerAdapter(ScoreSolo.this,
				getFragmentManager());
		pager.setAdapter(adapter);

		pager.setOnPageChangeListener(new PageChangeListener(this));

		// Avatars and names are filled only outside wifi mode, and only this call reads scoreJson
		// after parsing.
		if (!(isfromwifi)) {
			loadPlayerAvatars();

		}

		if (isfromwifi) {
			nextbutton.setVisibility(View.GONE);

			buttonleave.setVisibility(View.GONE);
			if(isroundend){
			
				closeview.setVisibility(View.GONE);

				countervalue = 5000;
				// The next-round text appears only for rounds up to 4. "##" becomes two-digit
				// seconds, e.g. 5000 / 1000 gives "05".
				if (round <= 4) {

					nextRoundText.setText(getResources().getString(
							R.string.next_round_starts).replace("##",
							String.format("%02d", countervalue / 1000)));
				} else {
					nextRoundText.setVisibility(View.GONE);
				}

				// The timer runs 20 ms longer than countervalue, so 5020 ms in wifi mode.
				counter = new RoundCountDownTimer(this, countervalue + 20).start();
			} else {
				nextRoundText.setVisibility(View.GONE);

				closeview.setVisibility(View.VISIBLE);
			}

		} else {
			nextRoundText.setVisibility(View.GONE);
			
			// At round 5 the rings are drawn only when the time2 extra is present. The data string
			// is parsed again here to read data.win.
			if (round == 5) {
				if ((getIntent().getExtras()).containsKey("time2")) {

					if (getIntent().getExtras().containsKey("data")) {

						String scoreData = getIntent().getExtras().getString("data");
						try {
							JSONObject json = new JSONObject(scoreData);
							JSONArray winners = json.getJSONObject("data")
									.getJSONArray("win");

							List<Integer> winnerSeats = new ArrayList<Integer>();

							// One full turn every 8000 ms about the view's centre, repeated
							// forever at constant speed. The same instance drives every winner
							// ring.
							RotateAnimation rotate = new RotateAnimation(0, 360,
									Animation.RELATIVE_TO_SELF, 0.5f,
									Animation.RELATIVE_TO_SELF, 0.5f);
							rotate.setDuration(8000);
							rotate.setRepeatCount(Animation.INFINITE);

							rotate.setInterpolator(new LinearInterpolator());

							// Winner ids arrive as "g1".."g4"; convert to seat indexes.
							for (int i = 0; i < winners.length(); i++) {

								// For example "g3" becomes 3 and then seat index 2.
								winnerSeats.add(Integer
										.parseInt(	(winners.get(i)).toString().replace("g",	"")
												) - 1);

							}
							// Next and leave appear at round 5 only when the local seat, index 0,
							// is the sole winner.
							if (winnerSeats.size() == 1 && winnerSeats.get(0) == 0) {
								nextbutton.setVisibility(View.VISIBLE);
								buttonleave.setVisibility(View.VISIBLE);
							}

							for (int i = 0; i < winnerSeats.size(); i++) {

								// Each index goes straight into the four-slot ring array, so
								// winner ids have to be within g1..g4.
								winnerring[winnerSeats.get(i)].setVisibility(View.VISIBLE);
								winnerring[winnerSeats.get(i)].startAnimation(rotate);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			} else {
				closeview.setVisibility(View.GONE);

				nextbutton.setVisibility(View.VISIBLE);

				buttonleave.setVisibility(View.VISIBLE);
			}
		}

		if ((getIntent().getExtras()).containsKey("isFromButton")) {
			this.isfrombutton = (getIntent().getExtras())
					.getBoolean("isFromButton");
		}

		labeltitle.setText(getResources().getString(R.string.scoreboard_title));

		if (!(isfromwifi)) {
			nextRoundText.setVisibility(View.GONE);
		}

		// Coming from a button overrides every earlier choice of buttons, including the round-end
		// wifi setup.
		if (isfrombutton == true) {

			nextbutton.setVisibility(View.GONE);

			buttonleave.setVisibility(View.GONE);

			closeview.setVisibility(View.VISIBLE);
		} else {

			if (!(isfromwifi)) {
				if (round != 5) {
				
					nextbutton.setVisibility(View.VISIBLE);

					buttonleave.setVisibility(View.VISIBLE);
				}

			}

			// This also hides the close button that the wifi non-round-end branch made visible,
			// because this block runs after it.
			closeview.setVisibility(View.GONE);
		}
		// The same button starts a new game after round 5, and onClick then routes it to
		// finishLastRound.
		if (round == 5) {
			nextbutton.setText(getResources().getString(R.string.new_game));
		} else {
			nextbutton.setText(getResources().getString(R.string.next_round));
		}

	}

	/**
	 * Seats s1..s4 must all be present under data.user. Any exception, including a null scoreJson
	 * or a missing key, is caught, and no seat is filled after the failing one.
	 */
	public final void loadPlayerAvatars() {

		try {

			JSONObject user[] = new JSONObject[] {
					scoreJson.getJSONObject("data").getJSONObject("user")
							.getJSONObject("s1"),
					scoreJson.getJSONObject("data").getJSONObject("user")
							.getJSONObject("s2"),
					scoreJson.getJSONObject("data").getJSONObject("user")
							.getJSONObject("s3"),
					scoreJson.getJSONObject("data").getJSONObject("user")
							.getJSONObject("s4") };

			for (int i = 0; i < 4; i++) {

				if (i == 0) {
					username[i].setText(Preference.getUsername());
					// An empty profile path, or a file that decodeFile cannot read, falls back to
					// the stored default avatar.
					if (Preference.getProfileImagePath().equals("")) {
						ImageLoader.getInstance().displayImage(
								"drawable://" + Preference.getAvatarResId(), userpic[i],
								options);
					} else {
						// The decoded bitmap is used only as a readability check and is dropped;
						// ImageLoader then loads the file again from its path.
						if (decodeFile(Preference.getProfileImagePath()) != null) {
							ImageLoader.getInstance().displayImage(
									"file://" + Preference.getProfileImagePath(), userpic[i], options);
						} else {
							ImageLoader.getInstance().displayImage(
									"drawable://" + Preference.getAvatarResId(),
									userpic[i], options);
						}
					}
				} else {
					// Other seats take their name from "un" and use "pp" as an index into
					// GameUiHelper.avatarResIds.
					username[i].setText(Preference.formatName(user[i]
							.getString("un")));

					String avatarUri = "drawable://"
							+ GameUiHelper.avatarResIds[(user[i]
									.getInt("pp"))];
					ImageLoader.getInstance().displayImage(avatarUri, userpic[i], options);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Back does nothing, so the buttons are the only way to leave this screen.
	 */
	@Override
	public final void onBackPressed() {
	}

	// Decodes the image scaled down to about 300000 pixels at most.
	public final Bitmap decodeFile(String path) {
		Bitmap bitmap = null;

		Uri file = Uri.fromFile(new File(path));

		ContentResolver contentResolver = getContentResolver();

		try {

			InputStream in = contentResolver.openInputStream(file);

			BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
			boundsOptions.inJustDecodeBounds = true;

			// The first pass reads only the dimensions. It uses up the stream, which is why the
			// file is opened again below.
			BitmapFactory.decodeStream(in, null, boundsOptions);
			if (in != null) {
				in.close();
			}

			// Finds the smallest integer scale with width*height/scale² ≤ 300000. For 1000x1000,
			// scale 1 gives 1000000 and scale 2 gives 250000, so the loop stops at 2.
			int scale = 1;
			while ((boundsOptions.outWidth * boundsOptions.outHeight)
					* (1 / Math.pow(scale, 2)) > 300000) {
				scale++;
			}

			in = contentResolver.openInputStream(file);
			if (scale > 1) {
				// Going back one step keeps the sampled image above the target. In the 1000x1000
				// case this means inSampleSize 1, a full decode, and then an exact resize.
				scale--;
				BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
				sampleOptions.inSampleSize = scale;
				Bitmap sampled = BitmapFactory.decodeStream(in, null, sampleOptions);
				if (sampled == null) {
					in.close();
					return null;
				}
				int height = sampled.getHeight();
				int width = sampled.getWidth();

				// y is the height that keeps the aspect ratio at an area of 300000. For 1000x1000,
				// y ≈ 547.7 and ratio ≈ 0.548, giving 547x547.
				double y = Math.sqrt(300000
						/ (((double) width) / height));
				double ratio = y / (height);

				bitmap = Bitmap.createScaledBitmap(sampled,
						(int) (width * ratio), (int) y, true);
				sampled.recycle();
				System.gc();
			} else {
				// An image already at or under 300000 pixels is decoded at full size.
				bitmap = BitmapFactory.decodeStream(in);
			}
			if (in != null) {
				in.close();
			}

		} catch (IOException e) {
			return null;
		}
		return bitmap;
	}

	@Override
	public final void onDestroy() {

		super.onDestroy();
		try {
			if (counter != null) {
				counter.cancel();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		new JSONObject();
		scoreJson = null;

		try {
			// destroyTime is set right before the call, so releaseViewImages passes its 8000 ms
			// window check.
			destroyTime = SystemClock.elapsedRealtime();
			releaseViewImages((ViewGroup) findViewById(R.id.main_layout));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Cleared so the static handler no longer holds this screen; onCreate makes a new one.
		scrhandler = null;
	}

	@Override
	public final void finish() {
		super.finish();
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	public long destroyTime = 0l;

	// Clears image and background drawables of all child views after destruction.
	public final void releaseViewImages(ViewGroup group) {
		// The method only works within 8000 ms after destroyTime. With destroyTime still 0, it
		// returns here unless called within 8 s of boot.
		if (SystemClock.elapsedRealtime() - destroyTime > 8000l) {
			return;
		}
		if (group == null) {
			return;
		}
		// Goes depth-first through nested groups and only clears leaf views.
		for (int i = group.getChildCount() - 1; i >= 0; i--) {

			View child = group.getChildAt(i);
			if (child instanceof ViewGroup) {
				releaseViewImages((ViewGroup) child);
			} else if (child != null) {
				try {
					if (child instanceof ImageView) {
						try {
							((ImageView) child).setImageResource(0);
						} catch (Exception e) {

							e.printStackTrace();
						}
					}
					// Resource 0 removes the background drawable.
					child.setBackgroundResource(0);
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		}
	}

	

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onStop() {
		super.onStop();
		

	}

	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN);
	}
}
