/*
 * Both kinds play the click sound and dismiss Spinner's dialog first, so the dialog is already
 * closed when Stores opens.
 */
package common;

import android.content.Intent;
import android.view.View;

import com.gpk17.gbrowser.ph777com2.R;
import com.selnozo.cyranix.Spinner;
import com.selnozo.cyranix.Stores;
import com.utils.Preference;

import app.game.SoundPlayer;

/**
 * Spinner's "Out of Coins" dialog: kind 0 (buy chips) closes it and opens Stores, kind 1 closes it.
 */
public final class SpinnerDialogClickListener implements View.OnClickListener {
    public final Spinner activity;
    public final int kind;

    public SpinnerDialogClickListener(Spinner activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SoundPlayer.playClickSound();
        // closeDialog does nothing when the dialog is null or not showing.
        Preference.closeDialog(activity.dialog);
        if (kind == 0) {
            activity.startActivity(new Intent(activity.getApplicationContext(), Stores.class));
            // Called right after startActivity, so the slide-in animation applies to that
            // transition.
            activity.overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        }
    }
}
