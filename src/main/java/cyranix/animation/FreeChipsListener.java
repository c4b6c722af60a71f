package cyranix.animation;

import android.view.View;

/**
 * The "free chips" button of the out-of-chips prompt, which the prompt keeps hidden. What it
 * gave is not in the code: the one rewarded screen, DiamondStore, pays diamonds and reports to
 * ScratchCard, not chips to the Dashboard, so the button does nothing.
 */
public final class FreeChipsListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
