package cyranix.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of the "paycoin" drop on ScratchCard (kind 0) and Spinner (kind 1): the label is hidden and
 * put back in place for the next play.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final BaseFullscreenActivity owner;
    public final View view;
    public final int kind;

    public AnimationEndListener(BaseFullscreenActivity owner, View view, int kind) {
        this.owner = owner;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
        view.setTranslationY(0f);
    }
}
