package cyranix.animation;

import android.view.View;

import com.selnozo.cyranix.Playing;

/**
 * Timed table steps. 0 starts the round-1 countdown, 1 tidies the table once the score screen is
 * open, 2 plays the player's last card, 3 starts the round-1 deal after the boots are collected,
 * 5 hides the collect message once the pot has counted up.
 */
public final class ClearBoardTask implements Runnable {
    public final Playing playing;
    public final int kind;

    public ClearBoardTask(Playing playing, int kind) {
        this.playing = playing;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                playing.startRound(true);
                break;
            case 1:
                playing.clearTurnAnimations();
                Playing.clearHandAnimations(playing);
                break;
            case 2:
                if (playing.myTurn && playing.myCards.size() == 1) {
                    playing.onCardSelected(0);
                }
                break;
            case 3:
                playing.startRound(false);
                break;
            default:
                playing.messageText.setVisibility(View.GONE);
                break;
        }
    }
}
