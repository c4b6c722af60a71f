package cyranix.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.selnozo.cyranix.ScratchCard;
import com.selnozo.cyranix.Spinner;
import com.utils.Preference;

/**
 * End of the "paycoin" drop on ScratchCard (kind 0) and Spinner (kind 1): the play's price of one
 * is taken (a diamond on ScratchCard, a chip on Spinner) and the new balance shown; the label is
 * hidden and put back in place for the next play.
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
        if (kind == 0) {
            Preference.setCoins(Preference.getCoins() - 1);
            ((ScratchCard) owner).coinsView.setText(String.format("%s", Preference.getCoins()));
        } else {
            Preference.setChips(Preference.getChips() - 1);
            String chips = Preference.formatAmount(Preference.getChips());
            ((Spinner) owner).chipsButton.setText(chips);
            ((Spinner) owner).chipsButtonOne.setText(chips);
        }
        view.setVisibility(View.INVISIBLE);
        view.setTranslationY(0f);
    }
}
