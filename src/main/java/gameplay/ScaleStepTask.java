/*
 * Reveals one bot avatar per run, chosen by step, and any step other than 0 or 1 picks the right
 * avatar. The ScaleAnimation passed in is started on the avatar once it is visible.
 */
package gameplay;

import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.selnozo.cyranix.Playing;

/** Step 0, 1 or 2 shows the left, top or right bot's avatar with its scale-in. */
public final class ScaleStepTask implements Runnable {
    public final Playing playing;
    public final ScaleAnimation animation;
    public final int step;

    public ScaleStepTask(Playing playing, ScaleAnimation animation, int step) {
        this.playing = playing;
        this.animation = animation;
        this.step = step;
    }

    @Override
    public void run() {
        ImageView avatar = step == 0 ? playing.leftUserImage : step == 1 ? playing.topUserImage : playing.rightUserImage;
        avatar.setVisibility(View.VISIBLE);
        avatar.startAnimation(animation);
    }
}
