package common;

import android.view.View;
import android.view.animation.Animation;

import com.selnozo.cyranix.Spinner;
import com.utils.Preference;

/**
 * One flying coin of the spinner's collect. Each coin hides when it lands; the last one adds the
 * prize to the chips, shows the new balance and brings back the spin button.
 */
public final class CoinAnimationListener implements Animation.AnimationListener {
    public final Spinner spinner;
    public final int coinIndex;
    public final int prizeIndex;

    public CoinAnimationListener(Spinner spinner, int coinIndex, int prizeIndex) {
        this.spinner = spinner;
        this.coinIndex = coinIndex;
        this.prizeIndex = prizeIndex;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        spinner.coinImages[coinIndex].setVisibility(View.GONE);
        if (coinIndex == spinner.coinTotal - 1) {
            Preference.setChips(Preference.getChips() + spinner.prizeAmounts[prizeIndex]);
            String chips = Preference.formatAmount(Preference.getChips());
            spinner.chipsButton.setText(chips);
            spinner.chipsButtonOne.setText(chips);
            spinner.chipsButton.setVisibility(View.VISIBLE);
            spinner.chipsButtonOne.setVisibility(View.INVISIBLE);
            spinner.collectButton.setVisibility(View.INVISIBLE);
            spinner.prizeText.setVisibility(View.INVISIBLE);
            spinner.spinButton.setVisibility(View.VISIBLE);
            spinner.spinButton.setEnabled(true);
            spinner.spinButton.setClickable(true);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
