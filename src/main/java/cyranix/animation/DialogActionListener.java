/*
 * Click listener that plays the click sound and closes one dialog, casting owner by kind: 0 to
 * Private, 1 to Profile, any other kind to Stores. The cast only reaches soundPlayer for a null
 * check, so an owner of another type throws ClassCastException before the dialog closes.
 */
package cyranix.animation;

import android.app.Dialog;
import android.view.View;

import com.selnozo.cyranix.Private;
import com.selnozo.cyranix.Profile;
import com.selnozo.cyranix.Stores;
import com.utils.Preference;
import app.game.SoundPlayer;

public final class DialogActionListener implements View.OnClickListener {
    public final BaseFullscreenActivity owner;
    public final Dialog dialog;
    public final int kind;

    public DialogActionListener(BaseFullscreenActivity owner, Dialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        switch (this.kind) {
            case 0:
                ((Private) this.owner).soundPlayer.getClass();
                SoundPlayer.playClickSound();
                dialog.dismiss();
                return;
            case 1:
                ((Profile) this.owner).soundPlayer.getClass();
                SoundPlayer.playClickSound();
                // Kind 1 closes the dialog through Preference.closeDialog; the other kinds call
                // dismiss directly.
                Preference.closeDialog(dialog);
                return;
            default:
                ((Stores) this.owner).soundPlayer.getClass();
                SoundPlayer.playClickSound();
                dialog.dismiss();
                return;
        }
    }
}
