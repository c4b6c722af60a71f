package cyranix.animation;

import android.app.Activity;

import androidx.activity.DispatchRunnable;

import com.selnozo.cyranix.DiamondStore;
import com.selnozo.cyranix.Playing;

import java.util.TimerTask;

/**
 * One-second tick of a screen's countdown timer: kind 0 counts DiamondStore's reward wait down,
 * kind 1 Playing's start countdown; DispatchRunnable then updates the screen on the UI thread.
 */
public final class CountdownTick extends TimerTask {
    public final Activity screen;
    public final int kind;

    public CountdownTick(Activity screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((DiamondStore) screen).secondsLeft--;
            screen.runOnUiThread(new DispatchRunnable(this, 11));
        } else {
            ((Playing) screen).countdown--;
            screen.runOnUiThread(new DispatchRunnable(this, 13));
        }
    }
}
