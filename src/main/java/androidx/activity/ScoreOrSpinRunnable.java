package androidx.activity;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.selnozo.cyranix.Spinner;
import com.utils.Preference;

import java.util.Random;

import cyranix.animation.GameAnimationListener;
import cyranix.animation.CardMoveTask;

/**
 * Runnable that dispatches on kind and acts on target, like DispatchRunnable. 12: the last
 * trick of a round is cleared, so the round's score opens. 18: the Spinner's wheel picks a prize
 * and turns to it.
 */
public final class ScoreOrSpinRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ScoreOrSpinRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 12) {
            ((CardMoveTask) target).playing.openScoreScreen(true, false);
            return;
        }
        Spinner spinner = (Spinner) target;
        spinner.spinIndex = new Random().nextInt(spinner.prizeAmounts.length);
        // five full turns, then on to the prize's sector
        RotateAnimation turn = new RotateAnimation(0, 5 * 360 + spinner.angles[spinner.spinIndex],
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // shown with the collect button when the wheel stops
        spinner.prizeText.setText(Preference.formatAmount(spinner.prizeAmounts[spinner.spinIndex]));
        turn.setDuration(3000);
        turn.setFillAfter(true);
        turn.setAnimationListener(new GameAnimationListener(spinner, kind));
        spinner.spinnerImage.startAnimation(turn);
    }
}
