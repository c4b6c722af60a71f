package tasks;

import android.view.View;

import com.selnozo.cyranix.Playing;

/**
 * Kind 12 hides a bid bubble. Kind 11 ends the human's throw when animations are off: the turn
 * passes on, or the trick is collected.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Playing playing;
    public final View view;

    public DelayedAction(int kind, Playing playing, View view) {
        this.kind = kind;
        this.playing = playing;
        this.view = view;
    }

    @Override
    public void run() {
        if (kind == 12) {
            view.setVisibility(View.INVISIBLE);
            return;
        }
        if (playing.tableCards.size() == 4) {
            Playing.scheduleTrickCollect(playing);
        } else {
            playing.playSeatTurn(2);
        }
        view.bringToFront();
        playing.playFrame.invalidate();
    }
}
