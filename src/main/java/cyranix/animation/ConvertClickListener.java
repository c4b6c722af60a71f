/*
 * Click listener for the chip-to-diamond screen: kind 0 closes the screen, and any other kind
 * converts the number typed in diamondInput as chips. Chips are deducted and diamonds credited
 * through Preference, and the outcome is shown in a dialog.
 */
package cyranix.animation;

import android.util.Log;
import android.view.View;

import com.selnozo.cyranix.ConvertChipsToDiamond;
import com.utils.Preference;

public final class ConvertClickListener implements View.OnClickListener {
    public final ConvertChipsToDiamond activity;
    public final int kind;

    public ConvertClickListener(ConvertChipsToDiamond activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConvertChipsToDiamond convertChipsToDiamond = this.activity;
        switch (kind) {
            case 0:
                convertChipsToDiamond.finish();
                return;
            default:
                // The text must parse as a long after trimming; with nothing typed there is nothing to convert.
                long chips;
                try {
                    chips = Long.parseLong(convertChipsToDiamond.diamondInput.getText().toString().trim());
                } catch (NumberFormatException e) {
                    return;
                }
                Log.e("ConvertChipsToDiamond", "onClick: " + chips + " ::: " + Preference.getChips());
                // Strict less-than: entering exactly the whole balance is refused with the alert.
                if (chips < Preference.getChips()) {
                    Preference.setChips(Preference.getChips() - chips);
                    // Integer division: 2500 chips give 2 diamonds, while all 2500 chips are
                    // deducted.
                    long diamonds = chips / 1000;
                    // Diamonds are stored under the coins key; apply saves without waiting for the
                    // write.
                    Preference.editor.putLong("coins", Preference.getCoins() + diamonds).apply();
                    ConvertChipsToDiamond.showConfirmation(convertChipsToDiamond, "Success", "Successfully Converted " + diamonds + " Diamond.");
                    // After a success both fields are reset: chipsText becomes blank and
                    // diamondInput goes back to 0.
                    convertChipsToDiamond.chipsText.setText("");
                    convertChipsToDiamond.diamondInput.setText("0");
                    return;
                }
                ConvertChipsToDiamond.showConfirmation(convertChipsToDiamond, "Alert", "You don't have enough chips..!");
                return;
        }
    }
}
