/*
 * A scratch-card screen. When the player has coins, play deals cardCount cards, one losing card
 * and two distinct random amounts, in shuffled order, then hides the covers and drops the pay-coin
 * view. Each ScratchTextView reports how much of it is revealed to onRevealPercentChanged, which
 * opens ScratchWon once per deal with the scratched card's text. With no coins, play opens an
 * out-of-coins dialog instead. onCreate wires the views by resource name and sets the static
 * scratchHandler, and finish clears it.
 */
package com.selnozo.cyranix;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gpk17.gbrowser.ph777com2.R;
import com.utils.Preference;
import com.utils.ScratchTextView;

import cyranix.animation.AnimationEndListener;
import cyranix.animation.BaseFullscreenActivity;
import cyranix.animation.DialogClickListener;
import cyranix.animation.HandlerCallback;

import app.game.AppInitializer;
import app.game.GameUiHelper;
import app.game.RevealListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ScratchCard extends BaseFullscreenActivity implements RevealListener, View.OnClickListener {

    /**
     * Shows the out-of-coins dialog.
     */
    public final AppInitializer dialogHelper = AppInitializer.getInstance();

    public Button playButton;
    public TextView payCoinText;

    public Dialog outOfCoinsDialog;
    /**
     * Sets the size of both card arrays and the number of cards dealt. The layout needs the ids
     * scratchcard1..N and covercard1..N.
     */
    public final int cardCount = 3;
    public final ImageView[] coverViews = new ImageView[cardCount];
    public final ScratchTextView[] scratchCards = new ScratchTextView[cardCount];
    public static Handler scratchHandler;
    public ImageView closeView;
    public TextView coinsView, messageView;

    public String s = "";

    /**
     * Makes the view visible and slides it 200 px down over 1000 ms. AnimationEndListener gets the
     * same view.
     */
    public void dropPayCoin(View payCoin) {
        payCoin.setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(payCoin, "translationY", 200f);
        anim.setDuration(1000);
        anim.start();
        anim.addListener(new AnimationEndListener(this, payCoin, 0));
    }

    /**
     * Makes sure only the first card scratched past half opens ScratchWon. Each deal resets it.
     */
    public boolean isRevealing = false;

    {
        GameUiHelper.getInstance();
    }

    public boolean canPlay = true;

    @Override
    public final void finish() {
        super.finish();

        if (scratchHandler != null) {
            scratchHandler = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            finish();
        } else if (v == playButton) {
            if (Preference.getCoins() > 0) {

                Random random = new Random();
                List<String> amounts = new ArrayList<>();
                boolean drawing = true;
                int amount = 0;
                // Collect distinct amounts for all cards but one; the last one is the "0" card.
                while (drawing) {
                    // Draws from 1..9999 until cardCount - 1 distinct values exist. With 3 cards
                    // that is 2 amounts plus the "0" card.
                    amount = 1 + random.nextInt(9999);
                    // Amounts are compared as strings. A repeated draw is thrown away and the loop
                    // draws again.
                    if (!amounts.contains(String.valueOf(amount))) {
                        amounts.add(String.valueOf(amount));
                    }
                    if (amounts.size() == cardCount - 1) {
                        drawing = false;
                    }

                }
                // These two flags reopen reveals for the new deal. Without the reset, a second
                // deal would never open ScratchWon.
                cardsDealt = true;
                isRevealing = false;
                // Added after the draw. Amounts start at 1, so "0" cannot collide with one of
                // them.
                amounts.add("0");

                Collections.shuffle(amounts);

                for (int i = 0; i < cardCount; i++) {
                    coverViews[i].setVisibility(View.GONE);
                    scratchCards[i].setVisibility(View.VISIBLE);

                    String cardText = amounts.get(i);
                    // The losing card shows a phrase in place of "0", and ScratchWon later
                    // receives that phrase as the card's text.
                    if (amounts.get(i).equals("0")) {
                        cardText = "Better\nLuck\nNext\nTime";
                    }

                    scratchCards[i].setText(cardText);
                    scratchCards[i].setBackgroundResource(R.color.colorPrimary);
                }
                messageView.setText(R.string.start_game_msg);
                messageView.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.INVISIBLE);
                Log.e("setOnClickListener", "btnpay");
                canPlay = true;
                // After a deal the play button is hidden and not clickable, and this class does
                // not turn it back on.
                playButton.setClickable(false);
                dropPayCoin(payCoinText);
            } else {
                String text = getResources().getString(R.string.outofcoins1);

                // A new dialog is built on every tap without coins.
                outOfCoinsDialog = new Dialog(this, R.style.Theme_Transparent);
                outOfCoinsDialog.setContentView(R.layout.dialog);

                View cross = outOfCoinsDialog.findViewById(R.id.close);
                cross.setVisibility(View.VISIBLE);
                TextView title = outOfCoinsDialog.findViewById(R.id.title);
                TextView message = outOfCoinsDialog.findViewById(R.id.message);

                TextView button1 = outOfCoinsDialog.findViewById(R.id.button1);

                button1.setText(getResources().getString(R.string.BuyChips));


                title.setText("Out of Coins");
                message.setText(text);

                button1.setOnClickListener(new DialogClickListener(this, 0));
                // The dialog is not shown while the activity is finishing.
                if(!isFinishing()) {
                    dialogHelper.showDialog(outOfCoinsDialog, this);
                }
                cross.setOnClickListener(new DialogClickListener(this, 1));

            }
        }
    }

    /**
     * False until the first deal, so scratching before play opens nothing.
     */
    public boolean cardsDealt = false;

    /**
     * Once half of a dealt card is scratched, its text is the result: ScratchWon opens with it.
     * Later scratches wait for the next deal.
     */
    @Override
    public void onRevealPercentChanged(ScratchTextView view, float percent) {
        if (percent >= 0.5f && cardsDealt && !isRevealing) {
            isRevealing = true;
            Intent intent = new Intent(getApplicationContext(), ScratchWon.class);
            // The extra holds the card's displayed text, either an amount's digits or the losing
            // phrase.
            intent.putExtra("getscratchcoins", view.getText().toString());
            startActivity(intent);
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back goes through finish, so the static handler is cleared here too.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scratchcard);

        coinsView = findViewById(R.id.scratchcoinstore);
        messageView = findViewById(R.id.message);
        closeView = findViewById(R.id.close);
        playButton = findViewById(R.id.scratchcardbtn1);

        coinsView.setText(String.format("%s", Preference.getCoins()));

        closeView.setOnClickListener(this);
        playButton.setOnClickListener(this);

        payCoinText = findViewById(R.id.paycoin);

        for (int i = 0; i < cardCount; i++) {
            // Each card and its cover are found by resource name, so index i matches card i+1 in
            // the layout.
            scratchCards[i] = findViewById(getResources().getIdentifier("scratchcard" + (i + 1), "id", getPackageName()));
            coverViews[i] = findViewById(getResources().getIdentifier("covercard" + (i + 1), "id", getPackageName()));

            scratchCards[i].setRevealListener(this);
        }

        // The static handler is bound to this instance until finish clears it.
        scratchHandler = new Handler(new HandlerCallback(this, 5));
    }
}
