package cyranix.animation;

import android.view.View;
import android.view.animation.Animation;

import com.selnozo.cyranix.Playing;
import com.selnozo.cyranix.Spinner;
import com.utils.Preference;

import app.game.SoundPlayer;

/**
 * The host is cast per action: the default goes to Spinner and 0 to 6 go to Playing. A host of the
 * other type throws ClassCastException.
 */
public final class AnimationEndListener2 implements Animation.AnimationListener {
    
    public final BaseFullscreenActivity host;
    public final int action;
    
	@Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.action) {
        // After the spin animation, restores the idle spinner buttons and re-enables closing.
        default:
            final Spinner spinner = (Spinner) host;
			spinner.spinButton.setVisibility(View.VISIBLE);
			spinner.chipsButton.setVisibility(View.INVISIBLE);
			spinner.chipsButtonOne.setVisibility(View.VISIBLE);
			spinner.chipsButtonOne.setText(Preference.f(Preference.a()));
			spinner.watchVideoText.setVisibility(View.VISIBLE);
			spinner.diamondIcon.setVisibility(View.INVISIBLE);
			spinner.watchNowButton.setVisibility(View.INVISIBLE);
			spinner.spinnerText.setVisibility(View.INVISIBLE);
			spinner.coinAmountText.setVisibility(View.INVISIBLE);
			spinner.closeButton.setEnabled(true);
            break;
        case 0:
        	final Playing game0 = (Playing) host;
			game0.faceViewB.setVisibility(View.GONE);
			game0.cardSouth.setVisibility(View.VISIBLE);
			// The fourth played card ends the trick. Otherwise play passes on: 0 goes to 1, 1 to
			// 3, and 2 to 4.
			if (game0.playedCards.size() == 4) {
				Playing.startNextTrick(game0);
			} else {
				game0.playTurn(1);
			}
            game0.boardViewB.invalidate();
			game0.invalidateBoard();
            break;
        case 1:
        	final Playing game1 = (Playing) host;
			game1.faceViewA.setVisibility(View.GONE);
			game1.cardWest.setVisibility(View.VISIBLE);
			if (game1.playedCards.size() == 4) {
				Playing.startNextTrick(game1);
			} else {
				game1.playTurn(3);
			}
            game1.boardViewB.invalidate();
			game1.invalidateBoard();
            break;
        case 2:
        	// Only this branch catches errors, so a failure in its turn step is printed instead of
        	// propagating.
        	try {
				Playing game2 = (Playing) host;
				game2.cardNorthBack.setVisibility(View.GONE);
				game2.cardEast.setVisibility(View.VISIBLE);
				game2.boardViewB.invalidate();
				if (game2.playedCards.size() == 4) {
					Playing.startNextTrick(game2);
				} else {
					game2.playTurn(4);
				}
				game2.invalidateBoard();
			} catch (Exception e) {
				e.printStackTrace();
			}
        	break;
        case 3:
			final Playing game3 = (Playing) host;
			// Moves one dealt card from the deck to the pile, and only when the deck still has
			// cards.
			if (game3.deckList.size() > 0) {
				game3.playedPile.add((String) game3.deckList.get(0));
				game3.deckList.remove(0);
			}
			game3.updateHand();

			// A pile of 13 or more ends the deal, so south's hand views are hidden and a new round
			// starts.
			if (game3.playedPile.size() >= 13) {
				for (int i = 0; i < game3.handSouth.length; i++) {
					if (game3.handSouth[i].getAnimation() != null) {
						game3.handSouth[i].clearAnimation();
					}
					game3.handSouth[i].setVisibility(View.GONE);
				}
				Playing.resetBoard(game3);
				game3.pileView.setVisibility(View.GONE);
				game3.pileLabel.setVisibility(View.GONE);

				// Map the current dealer value to the round start argument.
				int dealer;
				// 4 gives 1, 1 or 5 gives 2, 2 gives 3, 3 gives 4, and anything else gives 0.
				if (game3.dealer == 4) {
					dealer = 1;
				} else if (game3.dealer == 1 || game3.dealer == 5) {
					dealer = 2;
				} else if (game3.dealer == 2) {
					dealer = 3;
				} else if (game3.dealer == 3) {
					dealer = 4;
				} else {
					dealer = 0;
				}
				game3.beginRound(dealer);
			}
            break;
        case 4:
        	final Playing game4 = (Playing) host;
            if (game4.playedPile.size() >= 13) {
                for (int i = 0; i < game4.handEast.length; i++) {
                    if (game4.handEast[i].getAnimation() != null) {
                        game4.handEast[i].clearAnimation();
                    }
                    // Here resetBoard runs once per east hand view, not once after the loop as in
                    // actions 5 and 6.
                    Playing.resetBoard(game4);
                    game4.handEast[i].setVisibility(View.GONE);
                }
                
                game4.pileView.setVisibility(View.GONE);
                game4.pileLabel.setVisibility(View.GONE);
            }
            break;
        case 5:
        	final Playing game5 = (Playing) host;
            if (game5.playedPile.size() >= 13) {
                for (int i = 0; i < game5.handNorth.length; i++) {
                    if (game5.handNorth[i].getAnimation() != null) {
                        game5.handNorth[i].clearAnimation();
                    }
                    game5.handNorth[i].setVisibility(View.GONE);
                }
                
                Playing.resetBoard(game5);
                game5.pileView.setVisibility(View.GONE);
                game5.pileLabel.setVisibility(View.GONE);
            }
            break;
        case 6:
        	final Playing game6 = (Playing) host;
            if (game6.playedPile.size() >= 13) {
                for (int i = 0; i < game6.handWest.length; i++) {
                    if (game6.handWest[i].getAnimation() != null) {
                        game6.handWest[i].clearAnimation();
                    }
                    game6.handWest[i].setVisibility(View.GONE);
                }
                
                Playing.resetBoard(game6);
                game6.pileView.setVisibility(View.GONE);
                game6.pileLabel.setVisibility(View.GONE);
            }
            break;
        
        }
    }
    
    @Override
    public final void onAnimationStart(final Animation animation) {
        // Only the dealing actions 3 to 6 play the deal sound at start.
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
    
    /**
     * The action must match the host type expected by onAnimationEnd.
     */
    public AnimationEndListener2(BaseFullscreenActivity host, int action) {
        this.action = action;
        this.host = host;
    }
}
