/*
 * Completes a card play when its move animation ends, then redraws the board. pendingRemoval is
 * cleared before anything else, so the play happens only once even if several animations end. The
 * play itself passes the turn, plays the card at position, and then either collects the trick when
 * four cards are on the table or lets seat 2 play.
 */
package cyranix.animation;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.selnozo.cyranix.Playing;

public final class BoardAnimationListener implements Animation.AnimationListener {
    public final ImageView imageView;
    public final Playing playing;
    public final int position;

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }

    public BoardAnimationListener(Playing playing, int position, ImageView imageView) {
        this.playing = playing;
        this.position = position;
        this.imageView = imageView;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        Playing playing = this.playing;
        if (playing.pendingRemoval) {
            playing.pendingRemoval = false;
            playing.myTurn = false;
            playing.updateCardStates();
            playing.playCard(this.position);
            if (playing.tableCards.size() == 4) {
                Playing.scheduleTrickCollect(playing);
            } else {
                playing.playSeatTurn(2);
            }
        }
        // The refresh from here down runs on every animation end, whether or not a play was
        // pending.
        this.imageView.bringToFront();
        playing.playFrame.invalidate();
        playing.dealHand();
        playing.bringCardsToFront();
        playing.invalidateMain();
    }
}
