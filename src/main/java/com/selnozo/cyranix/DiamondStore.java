/*
 * Reward screen that shows the coin balance and lets the player watch a rewarded video ad.
 * onCreate loads the ad, binds the views and routes both buttons to onClick. Collect checks
 * connectivity, then shows the ad if one is loaded. Close notifies ScratchCard's static handler
 * and finishes. A one-second Timer drives the cooldown, and finish and onDestroy both cancel it
 * and null the field.
 */
package com.selnozo.cyranix;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.gpk17.gbrowser.ph777com2.R;
import com.utils.Preference;

import java.util.Objects;
import java.util.Timer;

import cyranix.animation.BaseFullscreenActivity;
import cyranix.animation.CountdownTick;
import animation.FullScreenContentListener;
import animation.RewardedAdLoadListener;

import leaderboard.LeaderboardFailureListener;

public class DiamondStore extends BaseFullscreenActivity implements View.OnClickListener {
    public TextView coinMessageText;
    public Button collectButton;
    public int secondsLeft;
    public ImageView closeButton;
    public Timer countdownTimer;
    public TextView diamondCoinText;
    public TextView messageText;
    /**
     * Static, so a loaded ad survives across instances of this screen, and loadRewardedAd skips
     * the request while it is set.
     */
    public static RewardedAd rewardedAd;
    public String scratchCoinsExtra;
    public TextView timerText;

    public final void loadRewardedAd() {
        if (rewardedAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(this, getString(R.string.adMob_rewardvideo), adRequest, new RewardedAdLoadListener(this));
        }
    }

    /**
     * Starts the wait for the next reward: each second CountdownTick counts secondsLeft down, and
     * DispatchRunnable kind 11 keeps the collect button off and shows the time left until it reaches 0.
     */
    public final void startCooldown() {
        // At one tick per 1000 ms, 3600 gives a one-hour wait.
        secondsLeft = 3600;
        // finish and onDestroy null the field after cancelling, because a cancelled
        // java.util.Timer rejects new tasks. A fresh Timer is made here in that case.
        if (countdownTimer == null) {
            countdownTimer = new Timer();
        }
        // The first tick runs at once (delay 0), then once every 1000 ms.
        countdownTimer.scheduleAtFixedRate(new CountdownTick(this, 0), 0, 1000);
    }

    @Override
    public final void finish() {
        super.finish();
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == this.closeButton) {
            // The scratch card screen's handler gets arg1 = 1001 only when it exists. Finishing
            // happens either way.
            if (ScratchCard.scratchHandler != null) {
                Message message = new Message();
                message.arg1 = 1001;
                ScratchCard.scratchHandler.sendMessage(message);
            }
            finish();
        } else if (view == this.collectButton) {
            // When offline, a dialog whose OK only dismisses it is shown, and the return stops the
            // ad from being attempted.
            if (!Preference.isOnline()) {
                new AlertDialog.Builder(this)
                        .setTitle(getApplicationContext().getResources().getString(R.string.NoInternetAvailable))
                        .setMessage(getApplicationContext().getResources().getString(R.string.NoInternetDetails))
                        .setPositiveButton(getApplicationContext().getResources().getString(R.string.ok), null).show();
                return;
            }
            // If no ad has loaded yet, tapping collect does nothing.
            if (rewardedAd != null) {
                rewardedAd.setFullScreenContentCallback(new FullScreenContentListener(this, 1));
                DiamondStore.rewardedAd.show(this, new LeaderboardFailureListener(1));
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.diamondstore);
        loadRewardedAd();
        this.countdownTimer = new Timer();
        this.diamondCoinText = (TextView) findViewById(R.id.diamondcoinstore);
        this.messageText = (TextView) findViewById(R.id.message);
        this.coinMessageText = (TextView) findViewById(R.id.coinmessage);
        this.collectButton = (Button) findViewById(R.id.coincollectbtn);
        this.closeButton = (ImageView) findViewById(R.id.close);
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.rootView);
        this.timerText = (TextView) findViewById(R.id.timercoin);
        // The extra is optional. If it is present but null, requireNonNull throws. If it is
        // absent, scratchCoinsExtra stays null and coinMessageText is left empty.
        if (getIntent().hasExtra("getscratchcoins")) {
            String stringExtra = getIntent().getStringExtra("getscratchcoins");
            Objects.requireNonNull(stringExtra);
            this.scratchCoinsExtra = stringExtra;
            Log.e("Constraints", "onCreate: " + this.scratchCoinsExtra);
        }
        this.diamondCoinText.setText(String.format("%s", Preference.getCoins()));
        this.messageText.setText((CharSequence) null);
        this.coinMessageText.setText(this.scratchCoinsExtra);
        this.collectButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
    }

    @Override
    public final void onBackPressed() {
        // Back closes like the close icon but sends no message to ScratchCard's handler.
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * A destroy without finish (the system's) cancels the timer too, so its thread ends.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }
}
