package cyranix.animation;

import android.widget.SeekBar;

import com.selnozo.cyranix.Private;
import com.utils.Preference;

/**
 * Private's stake slider: each step is betStep, from one step up; the stake goes to
 * GameUiHelper.stake and is shown beside the slider.
 */
public final class BetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Private activity;

    public BetSeekBarListener(Private activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.uiHelper.stake = Math.max(1, progress) * activity.betStep;
        activity.betAmountText.setText(Preference.formatAmount(activity.uiHelper.stake));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
