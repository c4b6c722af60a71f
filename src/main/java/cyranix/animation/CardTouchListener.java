package cyranix.animation;

import android.view.MotionEvent;
import android.view.View;

import com.selnozo.cyranix.Playing;

/** Touches on the player's cards pass through, so the tap reaches CardClickListener. */
public final class CardTouchListener implements View.OnTouchListener {
    public final Playing playing;

    public CardTouchListener(Playing playing) {
        this.playing = playing;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
