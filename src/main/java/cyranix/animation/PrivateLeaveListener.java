/*
 * Click listener on Private that dismisses a given dialog, plays the click sound and opens the
 * Stores screen with a right-to-left slide.
 */
package cyranix.animation;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selnozo.cyranix.Private;
import com.selnozo.cyranix.Stores;
import com.gpk17.gbrowser.ph777com2.R;
import app.game.SoundPlayer;

public final class PrivateLeaveListener implements View.OnClickListener {
    public final Private activity;
    public final Dialog dialog;
    /**
     * Final and set to true by the only constructor, so the Stores branch always runs.
     */
    public final boolean showStores;

    public PrivateLeaveListener(Private activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
        this.showStores = true;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // reading the field makes sure Private is initialised
        int state = Private.initialValue;
        Private activity = this.activity;
        // Dismissing first means the dialog closes even if the sound step throws.
        dialog.dismiss();
        // getClass throws if soundPlayer is null, before any sound plays.
        activity.soundPlayer.getClass();
        SoundPlayer.playClickSound();
        if (showStores) {
            activity.startActivity(new Intent(activity.getApplicationContext(), Stores.class));
            activity.overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        }
    }
}
