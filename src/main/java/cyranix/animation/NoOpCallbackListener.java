package cyranix.animation;

import callback.Callback;
import callback.CallbackResult;

/**
 * Ignores results, failures and cancels alike; nothing is stored or rethrown.
 */
public final class NoOpCallbackListener implements Callback {
    @Override
    public final void onResult(CallbackResult z) {
    }

    @Override
    public final void onFailure(CallbackResult z) {
    }

    @Override
    public final void onCancel() {
    }
}
