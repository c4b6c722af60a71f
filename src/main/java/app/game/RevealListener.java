package app.game;

import com.utils.ScratchTextView;

/**
 * Told by a ScratchTextView how much of its cover has been scratched away (0 to 1).
 */
public interface RevealListener {
    void onRevealPercentChanged(ScratchTextView view, float percent);
}
