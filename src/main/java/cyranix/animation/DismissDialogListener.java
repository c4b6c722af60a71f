/*
 * Dialog button listener that dismisses its dialog for any button, ignoring the index i. It holds
 * no state, so one instance can serve several dialogs.
 */
package cyranix.animation;

import android.content.DialogInterface;

import com.selnozo.cyranix.ConvertChipsToDiamond;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // reading the field makes sure ConvertChipsToDiamond is initialised
        int state = ConvertChipsToDiamond.INITIAL_STATE;
        dialogInterface.dismiss();
    }
}
