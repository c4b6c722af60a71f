/*
 * Finishes table and spinner animations: the host activity is cast to Playing or Spinner according
 * to action, and each case updates views and game state once an animation ends. Actions 0 to 2
 * complete a card throw from the right, left or top seat. They then either schedule the trick
 * collection when four cards lie on the table or pass the turn onward. Actions 3 to 6 belong to
 * the dealing animations: each end hides the dealt copies once myCards holds 13 cards, and each
 * start plays the deal sound. Any other action updates the spinner screen after a spin.
 */
package cyranix.animation;

import android.view.View;
import android.view.animation.Animation;

import com.selnozo.cyranix.Playing;
import com.selnozo.cyranix.Spinner;
import com.utils.Preference;

import app.game.SoundPlayer;

public final class GameAnimationListener implements Animation.AnimationListener {
    
    /**
     * The host is cast by action, so it must be a Playing for 0 to 6 and a Spinner for other
     * values, or the cast throws ClassCastException.
     */
    public final BaseFullscreenActivity host;
    public final int action;
    
	@Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.action) {
        default:
            // After a spin the collect button, the updated chip count and the prize text show,
            // while the spin controls hide; the close button is enabled again.
            final Spinner spinner = (Spinner) host;
			spinner.collectButton.setVisibility(View.VISIBLE);
			spinner.chipsButton.setVisibility(View.INVISIBLE);
			spinner.chipsButtonOne.setVisibility(View.VISIBLE);
			spinner.chipsButtonOne.setText(Preference.formatAmount(Preference.getChips()));
			spinner.prizeText.setVisibility(View.VISIBLE);
			spinner.diamondIcon.setVisibility(View.INVISIBLE);
			spinner.spinButton.setVisibility(View.INVISIBLE);
			spinner.spinnerText.setVisibility(View.INVISIBLE);
			spinner.coinAmountText.setVisibility(View.INVISIBLE);
			spinner.closeButton.setEnabled(true);
            break;
        case 0:
        	final Playing game0 = (Playing) host;
			game0.rightUserCard.setVisibility(View.GONE);
			game0.rightPlayedCard.setVisibility(View.VISIBLE);
			// Four cards means the trick is complete, so it is collected instead of passing a
			// turn; otherwise seat 1 moves next.
			if (game0.tableCards.size() == 4) {
				Playing.scheduleTrickCollect(game0);
			} else {
				game0.playSeatTurn(1);
			}
            game0.playFrame.invalidate();
			game0.bringCardsToFront();
            break;
        case 1:
        	final Playing game1 = (Playing) host;
			game1.leftUserCard.setVisibility(View.GONE);
			game1.leftPlayedCard.setVisibility(View.VISIBLE);
			// Four cards schedule the trick collection; otherwise seat 3 moves next.
			if (game1.tableCards.size() == 4) {
				Playing.scheduleTrickCollect(game1);
			} else {
				game1.playSeatTurn(3);
			}
            game1.playFrame.invalidate();
			game1.bringCardsToFront();
            break;
        case 2:
        	// Only this throw case catches and prints exceptions; in the other cases they
        	// propagate to the caller.
        	try {
				Playing game2 = (Playing) host;
				game2.topUserCard.setVisibility(View.GONE);
				game2.topPlayedCard.setVisibility(View.VISIBLE);
				game2.playFrame.invalidate();
				if (game2.tableCards.size() == 4) {
					Playing.scheduleTrickCollect(game2);
				} else {
					game2.playSeatTurn(4);
				}
				game2.bringCardsToFront();
			} catch (Exception e) {
				e.printStackTrace();
			}
        	break;
        case 3:
			final Playing game3 = (Playing) host;
			// Each dealing step moves the first priority card, if any, into myCards before dealing
			// again.
			if (game3.priorityCards.size() > 0) {
				game3.myCards.add(game3.priorityCards.get(0));
				game3.priorityCards.remove(0);
			}
			game3.dealHand();

			// At 13 cards the deal is done: every animated bottom copy and both middle cards are
			// hidden, then bidding starts.
			if (game3.myCards.size() >= 13) {
				for (int i = 0; i < game3.bottomAnimCards.length; i++) {
					if (game3.bottomAnimCards[i].getAnimation() != null) {
						game3.bottomAnimCards[i].clearAnimation();
					}
					game3.bottomAnimCards[i].setVisibility(View.GONE);
				}
				Playing.clearHandAnimations(game3);
				game3.middleCard.setVisibility(View.GONE);
				game3.middleCard2.setVisibility(View.GONE);

				// Map the current dealer value to the round start argument.
				int dealer;
				// startSeat 4 gives 1, 1 or 5 gives 2, 2 gives 3, 3 gives 4, and any other value
				// gives 0; for example, startSeat 5 leads to showBidStep(2).
				if (game3.startSeat == 4) {
					dealer = 1;
				} else if (game3.startSeat == 1 || game3.startSeat == 5) {
					dealer = 2;
				} else if (game3.startSeat == 2) {
					dealer = 3;
				} else if (game3.startSeat == 3) {
					dealer = 4;
				} else {
					dealer = 0;
				}
				game3.showBidStep(dealer);
			}
            break;
        case 4:
        	final Playing game4 = (Playing) host;
            if (game4.myCards.size() >= 13) {
                for (int i = 0; i < game4.leftAnimCards.length; i++) {
                    if (game4.leftAnimCards[i].getAnimation() != null) {
                        game4.leftAnimCards[i].clearAnimation();
                    }
                    // clearHandAnimations runs once for each left card here, inside the loop
                    // rather than after it.
                    Playing.clearHandAnimations(game4);
                    game4.leftAnimCards[i].setVisibility(View.GONE);
                }
                
                game4.middleCard.setVisibility(View.GONE);
                game4.middleCard2.setVisibility(View.GONE);
            }
            break;
        case 5:
        	final Playing game5 = (Playing) host;
            if (game5.myCards.size() >= 13) {
                for (int i = 0; i < game5.topAnimCards.length; i++) {
                    if (game5.topAnimCards[i].getAnimation() != null) {
                        game5.topAnimCards[i].clearAnimation();
                    }
                    game5.topAnimCards[i].setVisibility(View.GONE);
                }
                
                Playing.clearHandAnimations(game5);
                game5.middleCard.setVisibility(View.GONE);
                game5.middleCard2.setVisibility(View.GONE);
            }
            break;
        case 6:
        	final Playing game6 = (Playing) host;
            if (game6.myCards.size() >= 13) {
                for (int i = 0; i < game6.rightAnimCards.length; i++) {
                    if (game6.rightAnimCards[i].getAnimation() != null) {
                        game6.rightAnimCards[i].clearAnimation();
                    }
                    game6.rightAnimCards[i].setVisibility(View.GONE);
                }
                
                Playing.clearHandAnimations(game6);
                game6.middleCard.setVisibility(View.GONE);
                game6.middleCard2.setVisibility(View.GONE);
            }
            break;
        
        }
    }
    
    @Override
    public final void onAnimationStart(final Animation animation) {
        // Only the dealing actions 3 to 6 play a sound when their animation starts; the throw and
        // spinner actions start silently.
        switch (this.action) {
        case 3:
			Playing game3 = (Playing) host;
			game3.gameUi.getClass();
			SoundPlayer.playDealSound();
			break;
        case 4:
        	Playing game4 = (Playing) host;
            game4.gameUi.getClass();
            SoundPlayer.playDealSound();
            break;
        case 5:
        	Playing game5 = (Playing) host;
            game5.gameUi.getClass();
            SoundPlayer.playDealSound();
            break;
        case 6:
        	Playing game6 = (Playing) host;
            game6.gameUi.getClass();
            SoundPlayer.playDealSound();
            break;
        }
    }
    
    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }
    
    public GameAnimationListener(BaseFullscreenActivity host, int action) {
        this.action = action;
        this.host = host;
    }
}
