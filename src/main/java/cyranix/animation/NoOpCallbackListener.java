package cyranix.animation;

import android.animation.AnimatorListenerAdapter;

/**
 * Ignores the start, end, cancel and repeat of the animation it listens to; nothing is stored or
 * rethrown.
 */
public final class NoOpCallbackListener extends AnimatorListenerAdapter {
}
