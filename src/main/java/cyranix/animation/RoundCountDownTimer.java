/*
 * Ticks once a second for the given duration and rewrites the score screen's next-round text on
 * each tick.
 */
package cyranix.animation;

import android.os.CountDownTimer;

import com.gpk17.gbrowser.ph777com2.R;
import com.selnozo.cyranix.ScoreSolo;

/** The wi-fi score screen's "next round starts in ##" countdown; DispatchRunnable kind 15 closes the screen. */
public final class RoundCountDownTimer extends CountDownTimer {
    public final ScoreSolo screen;

    public RoundCountDownTimer(ScoreSolo screen, long millis) {
        super(millis, 1000L);
        this.screen = screen;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The remaining milliseconds are truncated to whole seconds and zero-padded to two digits,
        // so 9400 ms puts 09 in place of ##.
        screen.nextRoundText.setText(screen.getResources().getString(R.string.next_round_starts)
                .replace("##", String.format("%02d", millisUntilFinished / 1000)));
    }

    @Override
    public void onFinish() {
    }
}
