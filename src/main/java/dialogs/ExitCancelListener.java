package dialogs;

import android.view.View;

import com.selnozo.cyranix.Playing;
import com.utils.Preference;

/** "No" in the exit dialog: it closes, and a start countdown that opening it stopped goes on. */
public final class ExitCancelListener implements View.OnClickListener {
    public final Playing playing;
    public final int kind;

    public ExitCancelListener(Playing playing, int kind) {
        this.playing = playing;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        Preference.closeDialog(playing.exitDialog);
        if (playing.countdownTimer != null) {
            playing.startRound(true);
        }
    }
}
