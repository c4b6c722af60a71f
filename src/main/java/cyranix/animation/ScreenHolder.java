package cyranix.animation;

import android.app.Activity;

import androidx.activity.b_2;

import com.selnozo.cyranix.DiamondStore;
import com.selnozo.cyranix.Playing;

import java.util.TimerTask;

/**
 * One-second tick of a screen's countdown timer: kind 0 counts DiamondStore's reward wait down,
 * kind 1 Playing's start countdown; b_2 then updates the screen on the UI thread.
 */
public final class ScreenHolder extends TimerTask {
    public final Activity screen;
    public final int kind;

    public ScreenHolder(Activity screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((DiamondStore) screen).secondsLeft--;
            screen.runOnUiThread(new b_2(this, 11));
        } else {
            ((Playing) screen).countdown--;
            screen.runOnUiThread(new b_2(this, 13));
        }
    }
}
