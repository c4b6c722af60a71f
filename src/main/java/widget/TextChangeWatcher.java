/*
 * Recomputes the diamond preview after every edit of the chips field. Empty, zero, negative or
 * unparsable input shows nothing.
 */
package widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.selnozo.cyranix.ConvertChipsToDiamond;

/**
 * Live preview of the diamonds (1 per 1000 chips) that the typed chips would give.
 */
public final class TextChangeWatcher implements TextWatcher {
    public final ConvertChipsToDiamond activity;
    public final int kind;

    public TextChangeWatcher(ConvertChipsToDiamond activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void afterTextChanged(Editable text) {
        long chips;
        try {
            // Text that isn't a whole number counts as zero, and that includes blanks and values
            // beyond the range of a long.
            chips = Long.parseLong(text.toString().trim());
        } catch (NumberFormatException e) {
            chips = 0;
        }
        // Integer division drops the remainder, so 2500 chips shows 2 Diamond and 999 shows 0
        // Diamond.
        activity.chipsText.setText(chips > 0 ? chips / 1000 + " Diamond" : "");
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
