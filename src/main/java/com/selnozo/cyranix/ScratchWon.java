/*
 * Shows a scratch-card result and, on a win, credits the prize to the stored coin balance with a
 * coin-fly animation. onCreate reads the prize string from the intent and picks the headline. On a
 * loss it hides the balance and the collect button; on a win it adds fifteen hidden coin images to
 * the root layout. Collect parses the prize, credits it and animates those coins from the button
 * to the balance text. Close or back notifies the scratch card screen's handler when it exists,
 * then finishes.
 */
package com.selnozo.cyranix;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gpk17.gbrowser.ph777com2.R;
import com.utils.Preference;

import java.util.Objects;

import cyranix.animation.AnimationEndAction;
import cyranix.animation.BaseFullscreenActivity;

import views.SizeParams;

public class ScratchWon extends BaseFullscreenActivity implements View.OnClickListener {
    public Button collectButton;
    public ConstraintLayout rootLayout;
    /**
     * Set to 15 in the constructor, the same as the coinViews length; both coin loops rely on the
     * two staying equal.
     */
    public final int coinCount;
    public int coinSize;
    public final ImageView[] coinViews;
    public ImageView closeButton;
    public long collectedCoins = 0;
    public TextView messageText;
    public TextView coinStoreText;
    public TextView coinMessageText;
    /**
     * Holds either a whole-number prize such as "250" or the multi-line losing text. It stays "0"
     * when the intent has no extra, which gives an empty headline and a collect that adds nothing.
     */
    public String scratchCoinsValue = "0";
    public String resultMessage = "";
    public int resultVisibility = View.VISIBLE;

    public ScratchWon() {
        coinCount = 15;
        this.coinViews = new ImageView[15];
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.scratchwon);

        coinStoreText = findViewById(R.id.scratchcoinstore);
        messageText = findViewById(R.id.message);
        coinMessageText = findViewById(R.id.coinmessage);
        collectButton = findViewById(R.id.coincollectbtn);
        closeButton = findViewById(R.id.close);
        rootLayout = findViewById(R.id.rootView);

        if (getIntent().hasExtra("getscratchcoins")) {
            this.scratchCoinsValue = getIntent().getStringExtra("getscratchcoins");
            Objects.requireNonNull(scratchCoinsValue);
            Log.e("Constraints", "onCreate: " + this.scratchCoinsValue);
            // The match ignores case but needs this exact newline-separated form; any other text
            // counts as a win.
            if (scratchCoinsValue.equalsIgnoreCase("Better\nLuck\nNext\nTime")) {
                resultMessage = "Better Luck Next Time";
                resultVisibility = View.INVISIBLE;
            } else {
                resultMessage = "Congratulations";
                resultVisibility = View.VISIBLE;
            }
        }

        coinStoreText.setText(String.format("%s", Preference.getCoins()));
        messageText.setText(resultMessage);
        coinMessageText.setText(scratchCoinsValue);

        coinStoreText.setVisibility(resultVisibility);
        collectButton.setVisibility(resultVisibility);

        collectButton.setText("Collect");
        collectButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Coins are built only for a win, so after a loss coinViews holds nulls while collect is
        // hidden.
        if (!scratchCoinsValue.equalsIgnoreCase("Better\nLuck\nNext\nTime")) {
            coinSize = (int) getResources().getDimension(R.dimen._23sdp);
            for (int i = 0; i < coinCount; i++) {
                coinViews[i] = new ImageView(getApplicationContext());
                SizeParams layoutParams = new SizeParams(coinSize, coinSize);
                coinViews[i].setLayoutParams(layoutParams);
                coinViews[i].setImageResource(R.drawable.coinicon);
                coinViews[i].setVisibility(View.INVISIBLE);
                rootLayout.addView(coinViews[i]);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            // The handler is static on ScratchCard and may be null; the 1001 code is sent before
            // this screen finishes.
            if (ScratchCard.scratchHandler != null) {
                Message message = new Message();
                message.arg1 = 1001;
                ScratchCard.scratchHandler.sendMessage(message);
            }
            finish();
        } else if (view == collectButton) {
            Dashboard.gameConfig.adOrigin = "ScratchcardCollectBtn";
            // For example, "250" makes collectedCoins 250, and the stored balance grows by 250
            // before any coin moves.
            collectedCoins = Integer.parseInt(scratchCoinsValue);
            // Close and collect are both turned off so the prize can't be credited twice while the
            // coins are still flying.
            closeButton.setClickable(false);
            closeButton.setAlpha(0.5f);
            collectButton.setEnabled(false);
            Preference.setCoins(Preference.getCoins() + collectedCoins);
            coinStoreText.setText(String.format("%s", Preference.getCoins()));

            // These are the views' top-left corners within their parents, read after layout. The
            // TranslateAnimation uses them as absolute pixel offsets from each coin's own layout
            // position.
            int fromY = collectButton.getTop();
            int fromX = collectButton.getLeft();
            int toY = coinStoreText.getTop();
            int toX = coinStoreText.getLeft();

            // Fly the coins from the collect button to the coin counter, one after another
            for (int i = 0; i < coinCount; i++) {
                Animation animation = new TranslateAnimation(fromX, toX, fromY, toY);
                animation.setDuration(1000L);
                // Each coin starts 70 ms after the previous one: coin 0 at 0 ms and coin 14 at 980
                // ms, so the last one lands about 1980 ms after the tap.
                animation.setStartOffset(i * 70);
                ImageView coin = coinViews[i];
                coin.setVisibility(View.VISIBLE);
                coin.startAnimation(animation);
                animation.setAnimationListener(new AnimationEndAction(this, i, 1));
            }
        }
    }

    /**
     * Back closes like the close button, so the scratch card's board is reset too.
     */
    @Override
    public final void onBackPressed() {
        onClick(closeButton);
    }
}
