/*
 * Both kinds play the click sound and dismiss ScratchCard's dialog before doing anything else, so
 * the dialog is gone when Stores opens.
 */
package cyranix.animation;

import android.content.Intent;
import android.view.View;

import com.gpk17.gbrowser.ph777com2.R;
import com.selnozo.cyranix.ScratchCard;
import com.selnozo.cyranix.Stores;
import com.utils.Preference;

import app.game.SoundPlayer;

/**
 * ScratchCard's "Out of Coins" dialog: kind 0 (buy chips) closes it and opens Stores, kind 1 closes it.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final ScratchCard activity;
    public final int kind;

    public DialogClickListener(ScratchCard activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SoundPlayer.playClickSound();
        // closeDialog ignores a null or hidden dialog.
        Preference.closeDialog(activity.outOfCoinsDialog);
        if (kind == 0) {
            activity.startActivity(new Intent(activity.getApplicationContext(), Stores.class));
            // Called right after startActivity, so the slide-in animation applies to opening
            // Stores.
            activity.overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        }
    }
}
