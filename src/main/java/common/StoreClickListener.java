/*
 * onClick acts the same for every kind: it plays a click, finishes the store and slides it out.
 */
package common;

import android.view.View;

import com.gpk17.gbrowser.ph777com2.R;
import com.selnozo.cyranix.Stores;

import app.game.SoundPlayer;

/**
 * The store's close button: leaves the store.
 */
public final class StoreClickListener implements View.OnClickListener {
    public final Stores activity;
    public final int kind;

    public StoreClickListener(Stores activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SoundPlayer.playClickSound();
        activity.finish();
        // Called right after finish, so the exit animation applies to closing the store.
        activity.overridePendingTransition(R.anim.none, R.anim.tolefttoright);
    }
}
