/*
 * The picked or captured image comes back through Profile's onActivityResult as request 1 or 2.
 * The camera writes into pickedPhotoFile, so that file must be set before kind 1 is clicked.
 */
package cyranix.animation;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.selnozo.cyranix.Profile;
import com.utils.Preference;

import app.game.SoundPlayer;

/**
 * Profile's picture dialogs: 0 picks from the gallery (request 1), 1 takes a photo into
 * pickedPhotoFile (request 2), 2 closes the picker, 3 closes the message dialog.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Profile profile;
    public final int kind;

    public ButtonClickListener(Profile profile, int kind) {
        this.profile = profile;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SoundPlayer.playClickSound();
        // Kind 3 returns early and leaves the picker dialog untouched.
        if (kind == 3) {
            Preference.closeDialog(profile.messageDialog);
            return;
        }
        // Kinds 0 to 2 all close the picker first; kind 2 stops here.
        Preference.closeDialog(profile.pickerDialog);
        // The catch keeps a failed launch, such as no app handling the intent, from crashing; it
        // only prints the trace.
        try {
            if (kind == 0) {
                profile.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 1);
            } else if (kind == 1) {
                Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(profile.pickedPhotoFile));
                profile.startActivityForResult(capture, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
