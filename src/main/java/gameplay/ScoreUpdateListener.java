/*
 * Receives each frame of a ValueAnimator and writes the current value, formatted by
 * gameUi.formatCount, into the bet amount text. The animator must produce Integer values for the
 * cast to hold.
 */
package gameplay;

import android.animation.ValueAnimator;

import com.selnozo.cyranix.Playing;

/** Shows the pot as it counts up. */
public final class ScoreUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Playing playing;

    public ScoreUpdateListener(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        playing.betAmountText.setText(playing.gameUi.formatCount((Integer) animation.getAnimatedValue()));
    }
}
