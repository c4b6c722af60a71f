/*
 * Click listener for the Dashboard dialog buttons, with one kind per button. Besides closing its
 * dialog, kind 0 finishes Dashboard with the tolefttoright exit animation. Kinds 2 and 5 open the
 * Stores screen. Kind 4 unlocks the shared game config and notifies the UI handler. Every kind
 * except kind 3 plays the click sound; kind 3 closes its dialog silently.
 */
package cyranix.animation;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selnozo.cyranix.Dashboard;
import com.selnozo.cyranix.Stores;
import com.gpk17.gbrowser.ph777com2.R;
import com.utils.Preference;
import app.game.GameUiHelper;
import app.game.SoundPlayer;

public final class DashboardClickListener implements View.OnClickListener {
    public final Dashboard dashboard;
    public final int kind;

    public DashboardClickListener(Dashboard dashboard, int kind) {
        this.kind = kind;
        this.dashboard = dashboard;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dashboard dashboard = this.dashboard;
        // Each kind closes one dialog: 0 and 1 close exitGameDialog, 2 and 3 chipsDialog, 4 and 5
        // outOfChipsDialog, and any other messageDialog.
        switch (kind) {
            case 0:
                view.startAnimation(dashboard.clickAnimation);
                // getClass on soundPlayer only forces a null check, because the sound itself is
                // static. A null field throws here, so the dialog stays open.
                dashboard.soundPlayer.getClass();
                SoundPlayer.playClickSound();
                Preference.closeDialog(dashboard.exitGameDialog);
                dashboard.finish();
                // The entering activity uses none and the leaving Dashboard uses tolefttoright.
                dashboard.overridePendingTransition(R.anim.none, R.anim.tolefttoright);
                return;
            case 1:
                view.startAnimation(dashboard.clickAnimation);
                dashboard.soundPlayer.getClass();
                SoundPlayer.playClickSound();
                Preference.closeDialog(dashboard.exitGameDialog);
                return;
            case 2:
                dashboard.getClass();
                // A failure to close the dialog is printed, and the store still opens.
                try {
                    Preference.closeDialog(dashboard.chipsDialog);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dashboard.soundPlayer.getClass();
                SoundPlayer.playClickSound();
                dashboard.startActivity(new Intent(dashboard.getApplicationContext(), Stores.class));
                dashboard.overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
                return;
            case 3:
                dashboard.getClass();
                try {
                    Preference.closeDialog(dashboard.chipsDialog);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 4:
                dashboard.soundPlayer.getClass();
                SoundPlayer.playClickSound();
                Preference.closeDialog(dashboard.outOfChipsDialog);
                GameUiHelper gameUiHelper = Dashboard.gameConfig;
                // locked is cleared before the message is sent, so only the first press while
                // locked posts message 6018; later presses just close the dialog.
                if (gameUiHelper.locked) {
                    gameUiHelper.locked = false;
                    Message message = new Message();
                    message.what = 6018;
                    Handler handler = Dashboard.uiHandler;
                    // With no UI handler the message is dropped, although locked is already false.
                    if (handler != null) {
                        handler.sendMessage(message);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                // Unlike kind 2, closeDialog is not guarded here, so an exception from it stops
                // the store from opening.
                Preference.closeDialog(dashboard.outOfChipsDialog);
                dashboard.soundPlayer.getClass();
                SoundPlayer.playClickSound();
                dashboard.startActivity(new Intent(dashboard.getApplicationContext(), Stores.class));
                dashboard.overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
                return;
            default:
                // Any kind outside 0 to 5 lands here.
                dashboard.soundPlayer.getClass();
                SoundPlayer.playClickSound();
                Preference.closeDialog(dashboard.messageDialog);
                return;
        }
    }
}
