/*
 * Runs a paid prize-wheel screen backed by the stored chip balance. onCreate binds the views,
 * shows the balance and adds ten hidden coin images to the chips layout. A spin tap with chips
 * available locks the spin and close buttons, drops the pay coin, records where the chips button
 * and chips text sit on screen, and posts a runnable to run 500 ms later. With no chips it opens
 * an out-of-coins dialog instead. A collect tap flies the ten coins using those recorded positions
 * and the current spinIndex.
 */
package com.selnozo.cyranix;

import proto.AppFonts;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ScoreOrSpinRunnable;

import com.gpk17.gbrowser.ph777com2.R;
import com.utils.Preference;

import cyranix.animation.AnimationEndListener;
import cyranix.animation.BaseFullscreenActivity;
import common.CoinAnimationListener;
import common.SpinnerDialogClickListener;

import app.game.AppInitializer;
import app.game.GameUiHelper;
import app.game.SoundPlayer;

public class Spinner extends BaseFullscreenActivity implements View.OnClickListener {
    /**
     * Created when the class loads and shared by every instance; the spin branch posts its delayed
     * runnable here.
     */
    public static final Handler uiHandler = new Handler();
    public Dialog dialog;
    public AppInitializer dialogHelper;
    public SoundPlayer soundPlayer;
    public final GameUiHelper utilHelper;
    public boolean canSpin = true;

    public Spinner() {
        // coinTotal must not exceed 10, the length of coinImages and coinAnimations, because every
        // coin loop runs up to it.
        coinTotal = 10;
        utilHelper = GameUiHelper.getInstance();
        spinIndex = 0;
    }

    /**
     * Makes the view visible and slides it 200 px down over one second. The end listener is
     * attached after start, and that still works because the animator reports its end later on the
     * UI thread.
     */
    public void dropPayCoin(View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view,
                "translationY", 200.0f);
        objectAnimator.setDuration(1000L);
        objectAnimator.start();

        objectAnimator.addListener(new AnimationEndListener(this,
                view, 1));

    }

    @Override
    public void onClick(View view) {
        int[] sourceLocation = this.sourceLocation;
        int[] targetLocation = this.targetLocation;
        final GameUiHelper helper = this.utilHelper;

        if (view == this.spinButton) {
           // A spin needs at least one chip. At zero or below, the dialog branch runs and nothing
           // is locked.
           if (Preference.getChips() > 0L) {
                helper.playClickAnimation(view);
                SoundPlayer.playClickSound();
                this.canSpin = true;
                this.spinButton.setClickable(false);
                dropPayCoin(this.payCoinText);
                // These calls fill the shared location arrays in screen coordinates. The collect
                // branch reads them later, so a spin must come before a collect.
                this.chipsButton.getLocationOnScreen(sourceLocation);
                this.chipsText.getLocationOnScreen(targetLocation);
                this.spinButton.setEnabled(false);
                this.closeButton.setEnabled(false);
                Spinner.uiHandler.postDelayed(new ScoreOrSpinRunnable(this, 18), 500L);
            } else {
                final String message = this.getResources().getString(R.string.outofcoins1);
                (this.dialog = new Dialog(this, R.style.Theme_Transparent)).setContentView(R.layout.dialog);
                final ImageView closeIcon =  this.dialog.findViewById(R.id.close);
                closeIcon.setVisibility(View.VISIBLE);
                final TextView titleText = this.dialog.findViewById(R.id.title);
                final TextView messageText = this.dialog
                        .findViewById(R.id.message);
                final TextView buyButton = this.dialog.findViewById(R.id.button1);
                buyButton.setText(this.getResources().getString(
                        R.string.BuyChips));
                titleText.setText("Out of Coins");
                messageText.setText(message);
                buyButton.setOnClickListener(new SpinnerDialogClickListener(this, 0));
                // The dialog is shown only while the activity is not finishing, so no window is
                // attached to an activity that is going away.
                if (!this.isFinishing()) {
                    this.dialogHelper.showDialog(this.dialog, this);
                }
                closeIcon.setOnClickListener(new SpinnerDialogClickListener(this, 1));
            }
        } else if (view == collectButton) {
               {
                helper.playClickAnimation(view);
                SoundPlayer.playClickSound();
                // spinIndex is copied once, so every coin's listener gets the same value even if
                // the field changes while the coins fly.
                final int prizeIndex = spinIndex;
                // One LayoutParams object is shared by all ten coins. It places each 50 px coin at
                // the chips text's screen position, as margins inside chipsLayout.
                final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(50, 50);
                layoutParams.leftMargin = targetLocation[0];
                layoutParams.topMargin = targetLocation[1];
                int startOffset = 400;
                // Coins fly from the chips counter towards the chips button, staggered by 40 ms
                for (int index = 0; index < coinTotal; ++index) {
                    coinImages[index].setLayoutParams(layoutParams);
                    // Each coin moves by source/2 + source - target on each axis. For example,
                    // source x 200 and target x 120 give 100 + 200 - 120 = 180 px to the right.
                    coinAnimations[index] = new TranslateAnimation(0.0f, (float)(sourceLocation[0] / 2 + sourceLocation[0] - targetLocation[0]), 0.0f, (float)(sourceLocation[1] / 2 + sourceLocation[1] - targetLocation[1]));
                    coinAnimations[index].setFillAfter(false);
                    coinAnimations[index].setDuration(500L);
                    // Offsets grow by 40 ms from 400 ms, so the ten coins start at 400, 440 … 760
                    // ms and the last finishes at 1260 ms.
                    coinAnimations[index].setStartOffset(startOffset);
                    startOffset += 40;
                }
                // All animations are built before any starts. Each listener is set after
                // startAnimation, which is still in time because even the first coin waits 400 ms.
                for (int coinIndex = 0; coinIndex < coinTotal; ++coinIndex) {
                    coinImages[coinIndex].setVisibility(View.VISIBLE);
                    coinImages[coinIndex].startAnimation(coinAnimations[coinIndex]);
                    coinAnimations[coinIndex].setAnimationListener(new CoinAnimationListener(this, coinIndex, prizeIndex));
                }
            }
        } else if (view == closeButton) {
            SoundPlayer.playClickSound();
            finish();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.spinner);
        this.dialogHelper = AppInitializer.getInstance();
        new AppFonts(this);
        this.soundPlayer = SoundPlayer.getInstance(getApplicationContext());
        this.chipsButton = this.findViewById(R.id.btn_chips);
        this.chipsButtonOne = this.findViewById(R.id.chipsbtn1);
        (this.spinButton = this.findViewById(R.id.watch_now)).setVisibility(View.VISIBLE);
        this.payCoinText = this.findViewById(R.id.paycoin);
        (this.collectButton = this.findViewById(R.id.watchnow)).setVisibility(View.INVISIBLE);
        (this.prizeText = this.findViewById(R.id.watchvideotxt)).setVisibility(View.INVISIBLE);
        (this.diamondIcon = this.findViewById(R.id.diamondicon)).setVisibility(View.INVISIBLE);
        this.spinnerText = this.findViewById(R.id.spinnertxt);
        this.coinAmountText = this.findViewById(R.id.coinamttxt);
        this.chipsText = this.findViewById(R.id.chips);
        this.spinnerImage = this.findViewById(R.id.spinner);
        final ImageView spinnerOuter = this.findViewById(R.id.spinner_outer);
        this.chipsLayout = this.findViewById(R.id.chips_layout);
        (this.closeButton = this.findViewById(R.id.btn_close)).setOnClickListener(this);
        this.spinButton.setOnClickListener(this);
        this.collectButton.setOnClickListener(this);

        for (int i = 0; i < coinTotal; i++) {
            coinImages[i] = new ImageView(this);
            coinImages[i].setImageResource(R.drawable.coinicon);
            chipsLayout.addView(coinImages[i]);
            // GONE keeps the coins out of the layout until the collect branch makes them visible.
            coinImages[i].setVisibility(View.GONE);
        }
        chipsButton.setVisibility(View.VISIBLE);
        chipsButton.setText(Preference.formatAmount(Preference.getChips()));
    }

    public final int coinTotal;
    
    public TextView payCoinText;
    public TextView collectButton;
    public TextView spinButton;
    public TextView chipsText;
    public TextView spinnerText;
    public TextView coinAmountText;
    public TextView prizeText;
    public TextView chipsButton;
    public TextView chipsButtonOne;
    public TextView closeButton;
    public ImageView spinnerImage;
    public ImageView diamondIcon;
    public FrameLayout chipsLayout;
    /**
     * Twelve entries each, one per 30° step of a full turn.
     */
    public final int[] angles = {0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330};
    public final int[] prizeAmounts = {1000, 3500, 10000, 8000, 5000, 7000, 2500, 6000, 2000, 4000, 1000, 3000};
    public final TranslateAnimation[] coinAnimations = new TranslateAnimation[10];
    public final ImageView[] coinImages = new ImageView[10];
    public final int[] targetLocation = new int[2];
    public final int[] sourceLocation = new int[2];

    public int spinIndex;
}
