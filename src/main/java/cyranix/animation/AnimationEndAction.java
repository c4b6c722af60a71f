/*
 * Animation listener that acts only when an animation ends, choosing by kind how to treat target.
 * Kind 0 casts target to Playing and hides one coin icon; for index 0 alone it also animates the
 * pot total. Any failure in kind 0, a wrong cast included, is printed and ignored. Any other kind
 * casts target to ScratchWon and removes one coin view; after the last coin it signals the scratch
 * handler and finishes the screen.
 */
package cyranix.animation;

import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

import com.selnozo.cyranix.Playing;
import com.selnozo.cyranix.ScratchCard;
import com.selnozo.cyranix.ScratchWon;

public final class AnimationEndAction implements Animation.AnimationListener {
    public final int kind;
    public final BaseFullscreenActivity target;
    public final int index;

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }

    public AnimationEndAction(BaseFullscreenActivity target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        switch (kind) {
            case 0:
                try {
                    ((Playing) target).coinIcons[index].setVisibility(View.GONE);
                    // Only index 0 triggers the follow-up: the pot counts up to the four boots, bootValue * 4.
                    // Errors here are only printed.
                    if (index == 0) {
                        Playing.animateTotal((Playing) target, ((Playing) target).bootValue * 4);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                ScratchWon win = (ScratchWon) target;
                win.rootLayout.removeView(win.coinViews[index]);
                // Example: with coinCount 3, only the listener for index 2 sends the message and
                // finishes the screen; indexes 0 and 1 just remove their view.
                if (index == win.coinCount - 1) {
                    // Only arg1 is set on the message. With no handler the message is skipped, but
                    // finish still runs.
                    if (ScratchCard.scratchHandler != null) {
                        Message msg = new Message();
                        msg.arg1 = 1001;
                        ScratchCard.scratchHandler.sendMessage(msg);
                    }
                    win.finish();
                }
                return;
        }
    }
}
