/*
 * Runs one step of the dealing sequence on the table screen. Each card step flies a face-down card
 * from the middle deck toward its seat with a 200 ms translate. A GameAnimationListener of kind
 * plus 2, so 3 to 6, reacts to that move. When animations are off, the listener's start and end
 * are called at once, so its follow-up still happens.
 */
package gameplay;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.selnozo.cyranix.Playing;

import cyranix.animation.GameAnimationListener;

/**
 * Kind 0 shows the dealer badge of seat `index`. Kinds 1..4 deal card `index` from the middle deck
 * to seat 1 (bottom), 2 (left), 3 (top) or 4 (right).
 */
public final class DealCardTask implements Runnable {
    public final Playing playing;
    public final int index;
    public final int kind;

    public DealCardTask(Playing playing, int index, int kind) {
        this.playing = playing;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void run() {
        Playing p = playing;
        if (kind == 0) {
            ImageView[] badges = {p.bottomDealer, p.leftDealer, p.topDealer, p.rightDealer};
            // An index outside 1..4 shows no badge.
            if (index >= 1 && index <= 4) {
                badges[index - 1].setVisibility(View.VISIBLE);
            }
            return;
        }
        // The first card dealt to the bottom seat also reveals the two middle-deck images.
        if (index == 0 && kind == 1) {
            p.middleCard.setVisibility(View.VISIBLE);
            p.middleCard2.setVisibility(View.VISIBLE);
        }
        ImageView card;
        float x;
        float y;
        if (kind == 1) {
            // Where the card will sit in the full 13-card hand that dealHand lays out.
            card = p.bottomAnimCards[index];
            // Bottom cards step by cardWidthF/1.75 after a margin of longSide/7.4. With longSide
            // 1480 and cardWidthF 140, card 3 lands at 200 + 240 = 440.
            x = (int) (p.gameUi.longSide / 7.4) + (float) (p.cardWidthF / 1.75 * index);
            y = p.centerY;
        } else if (kind == 2) {
            card = p.leftAnimCards[index];
            x = p.leftUserX;
            y = p.leftUserY;
        } else if (kind == 3) {
            card = p.topAnimCards[index];
            x = p.topUserX;
            y = p.topUserY;
        } else {
            card = p.rightAnimCards[index];
            x = p.rightUserX;
            y = p.rightUserY;
        }
        card.setImageResource(com.gpk17.gbrowser.ph777com2.R.drawable.backcard);
        card.setVisibility(View.VISIBLE);
        // Translate offsets are relative to where the card starts, so the middle point is
        // subtracted from each target.
        TranslateAnimation move = new TranslateAnimation(0, x - p.middleX, 0, y - p.middleY);
        move.setDuration(200L);
        move.setFillAfter(true);
        GameAnimationListener listener = new GameAnimationListener(p, kind + 2);
        move.setAnimationListener(listener);
        // Index 12 is the thirteenth and last bottom card.
        if (kind == 1 && index == 12) {
            p.messageText.setVisibility(View.GONE);
        }
        if (kind != 1) {
            ImageView[] hand = kind == 2 ? p.leftHandViews : kind == 3 ? p.topHandViews : p.rightHandViews;
            hand[index].setVisibility(View.VISIBLE);
        }
        if (p.animationsEnabled) {
            card.startAnimation(move);
        } else {
            listener.onAnimationStart(move);
            listener.onAnimationEnd(move);
        }
    }
}
