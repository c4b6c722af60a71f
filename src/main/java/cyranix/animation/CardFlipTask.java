package cyranix.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import app.game.SoundPlayer;
import com.selnozo.cyranix.Playing;

/**
 * Action 1 plays the given card through Playing.playCard. Action 0 throws west's card onto the
 * board, and any other value throws south's card.
 */
public final class CardFlipTask implements Runnable {
    
    public final int action;
    public final Playing game;
    public final String cards;
    
    @Override
    public final void run() {
        switch (this.action) {
        case 1:
			try {
				// A failure while playing the card is printed and the task simply ends.
				Playing.animatePlayedCard(game, cards);
			} catch (Exception e) {
				e.printStackTrace();
			}
        	break;
		case 0:
			game.gameUi.getClass();
			SoundPlayer.playThrowSound();

			game.leftPlayedCard.setVisibility(View.GONE);
			if (game.leftPlayedCard.getAnimation() != null) {
				game.leftPlayedCard.clearAnimation();
			}

			// Every entry of CARDS found inside cards sets the image. If several match, the last
			// index wins. A "K" in cards selects the face images, otherwise the back images.
			for (int i = 0; i < 52; i++) {
				if (cards.contains(Playing.cardCodes[i])) {
					if (cards.contains("K")) {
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

			float start1x;
			float start1y;
			// Negative, so the throw starts left of the view. For example, a long side of 1280
			// gives -80 px and 1920 gives -120 px.
			final float speed = game.gameUi.longSide * 80 / -1280;
			start1x = (game.sideMargin - game.leftUserX);
			start1y = (game.sideTop - game.leftUserY);
			game.bringCardsToFront();
			
			AnimationSet aniset = new AnimationSet(true);
			Animation rotate_ani = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rotate_ani.setStartOffset(50);
			rotate_ani.setDuration(200);
			aniset.addAnimation(rotate_ani);
			Animation trans_ani = new TranslateAnimation(speed, start1x, 0, start1y);
			trans_ani.setDuration(250);
			aniset.addAnimation(trans_ani);

			aniset.setFillAfter(false);
			game.leftUserCard.setVisibility(View.VISIBLE);
			// With animations off, the card appears at once and the end step runs straight away,
			// since a set that is never started never calls its listener.
			if (game.animationsEnabled) {
				game.leftUserCard.startAnimation(aniset);
			} else {
				game.leftUserCard.setVisibility(View.GONE);
				game.leftPlayedCard.setVisibility(View.VISIBLE);
				game.playFrame.invalidate();
				game.bringCardsToFront();
				new GameAnimationListener(game, 1).onAnimationEnd(aniset);
			}
			
			// Action 1 makes the end listener reveal west's card and pass the turn.
			aniset.setAnimationListener(new GameAnimationListener(game, 1));
			break;
		default:
			game.gameUi.getClass();
			SoundPlayer.playThrowSound();

			// The animation is cleared before hiding, so a running throw cannot redraw south's
			// card.
			if (game.rightPlayedCard.getAnimation() != null) {
				game.rightPlayedCard.clearAnimation();
			}
			game.rightPlayedCard.setVisibility(View.GONE);

			for (int i = 0; i < 52; i++) {
				if (cards.contains(Playing.cardCodes[i])) {
					if (cards.contains("K")) {
						game.rightUserCard.setBackgroundResource(game.hukumImages[i]);
						game.rightPlayedCard.setImageResource(game.hukumImages[i]);
					} else {
						game.rightUserCard.setBackgroundResource(Playing.cardImages[i]);
						game.rightPlayedCard.setImageResource(Playing.cardImages[i]);
					}
				}
			}

			float start2x;
			float start2y;
			start2x = (game.rightX - game.rightUserX);
			start2y = (game.rightY - game.rightUserY);
			game.bringCardsToFront();
			
			AnimationSet aniset2 = new AnimationSet(true);
			rotate_ani = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rotate_ani.setStartOffset(50);
			rotate_ani.setDuration(200);
			aniset2.addAnimation(rotate_ani);
			trans_ani = new TranslateAnimation(0, start2x, 0, start2y);
			trans_ani.setDuration(250);
			aniset2.addAnimation(trans_ani);

			aniset2.setFillAfter(false);
			game.mainFrame.invalidate();
			game.playFrame.invalidate();
			
			game.rightUserCard.setVisibility(View.VISIBLE);
			if (game.animationsEnabled) {
				game.rightUserCard.startAnimation(aniset2);
			} else {
				game.rightUserCard.setVisibility(View.GONE);
				game.rightPlayedCard.setVisibility(View.VISIBLE);
				game.playFrame.invalidate();
				game.bringCardsToFront();
				new GameAnimationListener(game, 0).onAnimationEnd(aniset2);
			}
			
			game.invalidateMain();
			// Action 0 makes the end listener reveal south's card and pass the turn.
			aniset2.setAnimationListener(new GameAnimationListener(game, 0));
			break;
        }
    }
    
    public CardFlipTask(Playing game, String cards, int action) {
        this.action = action;
        this.game = game;
        this.cards = cards;
    }
}
