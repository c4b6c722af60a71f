/*
 * Click listener for the buttons on the Private screen's message dialog. Every kind closes that
 * dialog with a click sound, and non-zero kinds also move on to the Stores screen.
 */
package cyranix.animation;

import android.content.Intent;
import android.view.View;

import com.selnozo.cyranix.Private;
import com.selnozo.cyranix.Stores;
import com.gpk17.gbrowser.ph777com2.R;
import com.utils.Preference;
import app.game.SoundPlayer;

public final class PrivateClickListener implements View.OnClickListener {
    public final Private activity;
    public final int kind;

    public PrivateClickListener(Private activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Private activity = this.activity;
        // Kind 0 plays the click, then closes the message dialog. Any other kind closes it first,
        // then opens Stores. Both throw if soundPlayer is null.
        switch (kind) {
            case 0:
                activity.soundPlayer.getClass();
                SoundPlayer.playClickSound();
                // The sound plays before the dialog closes here, so a null soundPlayer leaves the
                // dialog open; in the other branch the dialog is already closed.
                Preference.closeDialog(activity.messageDialog);
                return;
            default:
                Preference.closeDialog(activity.messageDialog);
                activity.soundPlayer.getClass();
                SoundPlayer.playClickSound();
                activity.startActivity(new Intent(activity.getApplicationContext(), Stores.class));
                // Uses the activitytransition pair rather than the slide that Dashboard uses when
                // it opens Stores.
                activity.overridePendingTransition(R.anim.activitytransitionin, R.anim.activitytransitionout);
                return;
        }
    }
}
