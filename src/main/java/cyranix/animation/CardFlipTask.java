/*
 * A Runnable that plays one card onto the table for the seat chosen by action. Both throw paths
 * pick the card's image by its code, clear the old resting card, then spin and slide a moving copy
 * from the seat toward the table spot. When the slide ends, or at once if animations are off,
 * GameAnimationListener swaps the moving copy for the resting played card and moves play on.
 * Action 1 hands the whole job to Playing.animatePlayedCard instead.
 */
package cyranix.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import app.game.SoundPlayer;
import com.selnozo.cyranix.Playing;

public final class CardFlipTask implements Runnable {
    
    /**
     * Chooses the branch: 1 delegates to animatePlayedCard, 0 throws from the left seat, and any
     * other value throws from the right seat.
     */
    public final int action;
    public final Playing game;
    /**
     * Card code, matched by substring against Playing.cardCodes; a "K" anywhere in it picks the
     * hukumImages set.
     */
    public final String card;
    
    @Override
    public final void run() {
        switch (this.action) {
        case 1:
			try {
				// Any exception from the delegated animation is printed and swallowed, so the task
				// still returns normally.
				Playing.animatePlayedCard(game, card);
			} catch (Exception e) {
				e.printStackTrace();
			}
        	break;
		case 0:
			game.gameUi.getClass();
			SoundPlayer.playThrowSound();

			// The resting card is hidden and its old animation cleared before the new image is
			// set, so the previous card does not show during the throw.
			game.leftPlayedCard.setVisibility(View.GONE);
			if (game.leftPlayedCard.getAnimation() != null) {
				game.leftPlayedCard.clearAnimation();
			}

			// Every entry of cardCodes found inside card sets the image. If several match, the last
			// index wins. A "K" in card selects the face images, otherwise the back images.
			for (int i = 0; i < 52; i++) {
				if (card.contains(Playing.cardCodes[i])) {
					if (card.contains("K")) {
						game.leftUserCard.setBackgroundResource(game.hukumImages[i]);
						game.leftPlayedCard.setImageResource(game.hukumImages[i]);
					} else {
						game.leftUserCard.setBackgroundResource(Playing.cardImages[i]);
						game.leftPlayedCard.setImageResource(Playing.cardImages[i]);
					}
				}
			}

			game.mainFrame.invalidate();
			game.playFrame.invalidate();
			
			game.invalidateMain();

			float leftDx;
			float leftDy;
			// Integer arithmetic scales an 80-pixel offset from a 1280-wide design: with longSide
			// 1920, 1920*80 = 153600 and 153600 / -1280 = -120, so the slide starts 120 pixels
			// left of the view.
			final float leftFromX = game.gameUi.longSide * 80 / -1280;
			// The slide ends at the left table spot (sideMargin, sideTop), measured from the
			// seat's card position (leftUserX, leftUserY).
			leftDx = (game.sideMargin - game.leftUserX);
			leftDy = (game.sideTop - game.leftUserY);
			game.bringCardsToFront();
			
			AnimationSet leftThrow = new AnimationSet(true);
			// Half a turn about the card's own centre, from 50 ms to 250 ms, so it ends together
			// with the 250 ms slide.
			Animation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rotate.setStartOffset(50);
			rotate.setDuration(200);
			leftThrow.addAnimation(rotate);
			Animation translate = new TranslateAnimation(leftFromX, leftDx, 0, leftDy);
			translate.setDuration(250);
			leftThrow.addAnimation(translate);

			// With fill-after off, the moving copy draws at its laid-out spot again when the set
			// ends, so the listener has to hide it.
			leftThrow.setFillAfter(false);
			game.leftUserCard.setVisibility(View.VISIBLE);
			// With animations off, the card appears at once and the end step runs straight away,
			// since a set that is never started never calls its listener.
			if (game.animationsEnabled) {
				game.leftUserCard.startAnimation(leftThrow);
			} else {
				game.leftUserCard.setVisibility(View.GONE);
				game.leftPlayedCard.setVisibility(View.VISIBLE);
				game.playFrame.invalidate();
				game.bringCardsToFront();
				new GameAnimationListener(game, 1).onAnimationEnd(leftThrow);
			}
			
			// Listener action 1 reveals leftPlayedCard and, unless the table holds four cards,
			// passes the turn to seat 3.
			leftThrow.setAnimationListener(new GameAnimationListener(game, 1));
			break;
		default:
			game.gameUi.getClass();
			SoundPlayer.playThrowSound();

			if (game.rightPlayedCard.getAnimation() != null) {
				game.rightPlayedCard.clearAnimation();
			}
			game.rightPlayedCard.setVisibility(View.GONE);

			for (int i = 0; i < 52; i++) {
				if (card.contains(Playing.cardCodes[i])) {
					if (card.contains("K")) {
						game.rightUserCard.setBackgroundResource(game.hukumImages[i]);
						game.rightPlayedCard.setImageResource(game.hukumImages[i]);
					} else {
						game.rightUserCard.setBackgroundResource(Playing.cardImages[i]);
						game.rightPlayedCard.setImageResource(Playing.cardImages[i]);
					}
				}
			}

			float rightDx;
			float rightDy;
			rightDx = (game.rightX - game.rightUserX);
			rightDy = (game.rightY - game.rightUserY);
			game.bringCardsToFront();
			
			AnimationSet rightThrow = new AnimationSet(true);
			rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rotate.setStartOffset(50);
			rotate.setDuration(200);
			rightThrow.addAnimation(rotate);
			// Unlike the left throw, this slide starts at x 0 with no scaled offset.
			translate = new TranslateAnimation(0, rightDx, 0, rightDy);
			translate.setDuration(250);
			rightThrow.addAnimation(translate);

			rightThrow.setFillAfter(false);
			game.mainFrame.invalidate();
			game.playFrame.invalidate();
			
			game.rightUserCard.setVisibility(View.VISIBLE);
			if (game.animationsEnabled) {
				game.rightUserCard.startAnimation(rightThrow);
			} else {
				game.rightUserCard.setVisibility(View.GONE);
				game.rightPlayedCard.setVisibility(View.VISIBLE);
				game.playFrame.invalidate();
				game.bringCardsToFront();
				new GameAnimationListener(game, 0).onAnimationEnd(rightThrow);
			}
			
			game.invalidateMain();
			// Listener action 0 reveals rightPlayedCard and, unless the table holds four cards,
			// passes the turn to seat 1.
			rightThrow.setAnimationListener(new GameAnimationListener(game, 0));
			break;
        }
    }
    
    public CardFlipTask(Playing game, String card, int action) {
        this.action = action;
        this.game = game;
        this.card = card;
    }
}
