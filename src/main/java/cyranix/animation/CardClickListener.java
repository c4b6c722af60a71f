/*
 * Bid buttons are matched by their position in bidButtons. After a bid, control goes back to
 * Playing through showBid and a delayed DelayedMoveTask.
 */
package cyranix.animation;

import android.view.View;

import com.selnozo.cyranix.Playing;

import app.game.SoundPlayer;

/** Kind 0: a bid button (bid = its number). Kind 1: a card of the player's hand. */
public final class CardClickListener implements View.OnClickListener {
    public final Playing playing;
    public final int kind;

    public CardClickListener(Playing playing, int kind) {
        this.playing = playing;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            playing.onCardClicked(v);
            return;
        }
        // Button i means bid i + 1, so the first button bids 1; a view not in the array does
        // nothing.
        for (int i = 0; i < playing.bidButtons.length; i++) {
            if (playing.bidButtons[i] == v) {
                SoundPlayer.playClickSound();
                for (View b : playing.bidButtons) {
                    // Every bid button is disabled so that a second tap cannot bid again.
                    b.setEnabled(false);
                }
                playing.bid1 = i + 1;
                playing.bidPopup.setVisibility(View.GONE);
                playing.setControlsEnabled(true);
                playing.showBid(1, String.valueOf(playing.bid1));
                if (Playing.gameHandler != null) {
                    // After 1.5 s, DelayedMoveTask kind 0 with seat 1 moves bidding to the next
                    // seat, or starts play once four bids are in; the step is skipped when there
                    // is no handler.
                    Playing.gameHandler.postDelayed(new DelayedMoveTask(playing, 1, 0), 1500L);
                }
                return;
            }
        }
    }
}
