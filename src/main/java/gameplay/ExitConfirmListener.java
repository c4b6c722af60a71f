package gameplay;

import android.view.View;

import com.gpk17.gbrowser.ph777com2.R;
import com.selnozo.cyranix.Playing;
import com.utils.Preference;

/** "Yes" in the exit dialog: the game is released and the table closes. */
public final class ExitConfirmListener implements View.OnClickListener {
    public final Playing playing;

    public ExitConfirmListener(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void onClick(View v) {
        Preference.closeDialog(playing.exitDialog);
        playing.releaseGame();
        playing.finish();
        playing.overridePendingTransition(R.anim.none, R.anim.tolefttoright);
    }
}
