package cyranix.animation;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selnozo.cyranix.Dashboard;
import com.selnozo.cyranix.Playing;
import com.selnozo.cyranix.ScoreSolo;
import com.selnozo.cyranix.ScratchCard;
import com.utils.Preference;

/**
 * Message handling of each screen's static handler. Kinds: 0 Dashboard, 1 Playing, 2 Private, 3
 * Profile, 4 ScoreSolo, 5 ScratchCard, 6 Stores.
 */
public final class HandlerCallback implements Handler.Callback {
    public final Object owner;
    public final int kind;

    public HandlerCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (kind) {
            case 0:
                // 6018: the table was left, or the out-of-chips prompt closed while locked: the
                // chips dialog follows (DispatchRunnable kind 10) when the chips are below the smallest stake,
                // as Dashboard.startGame decides.
                if (msg.what == 6018 && Preference.getChips() < Dashboard.gameConfig.levelThresholds[0][0]) {
                    new androidx.activity.DispatchRunnable(owner, 10).run();
                }
                return true;
            case 1:
                Playing playing = (Playing) owner;
                if (msg.what == 2020) {
                    playing.releaseGame();
                    playing.finish();
                    return true;
                }
                if (msg.what == 3001) {
                    // A new game: the score table and the round count start again.
                    playing.scoreHistory.clear();
                    playing.keepRoundCount = false;
                    playing.scoreButton.setVisibility(View.GONE);
                }
                if (msg.what == 1017 || msg.what == 3001) {
                    playing.scoreButton.setEnabled(true);
                    playing.scoreButton.setAlpha(1.0F);
                    playing.resetRound();
                }
                return true;
            case 3:
            case 4:
                // 2009: the player's turn at the table closes Profile and the score screen.
                if (msg.what == 2009) {
                    ((Activity) owner).finish();
                }
                // 1017: the interstitial shown by Next was dismissed; Next's own step follows.
                if (msg.what == 1017 && kind == 4) {
                    ScoreSolo score = (ScoreSolo) owner;
                    if (score.round == 5) {
                        score.finishLastRound();
                    } else {
                        if (Playing.gameHandler != null) {
                            Playing.gameHandler.sendEmptyMessage(1017);
                        }
                        score.finish();
                    }
                }
                return true;
            case 5:
                if (msg.arg1 == 1001) {
                    ScratchCard scratch = (ScratchCard) owner;
                    for (int i = 0; i < scratch.cardCount; i++) {
                        scratch.coverViews[i].setVisibility(View.VISIBLE);
                        scratch.scratchCards[i].setVisibility(View.GONE);
                    }
                    scratch.cardsDealt = false;
                    scratch.messageView.setVisibility(View.GONE);
                    scratch.playButton.setVisibility(View.VISIBLE);
                    scratch.playButton.setClickable(true);
                    scratch.coinsView.setText(String.format("%s", Preference.getCoins()));
                }
                return true;
            default:
                // Private's handler is discarded and Stores' has no sender.
                return false;
        }
    }
}
