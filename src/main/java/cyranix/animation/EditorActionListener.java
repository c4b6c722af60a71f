package cyranix.animation;

import android.view.KeyEvent;
import android.widget.TextView;

import com.selnozo.cyranix.Profile;

/**
 * The keyboard's action on Profile's name field saves the name, as a second tap on the pencil does.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final Profile profile;

    public EditorActionListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        profile.onClick(profile.changeNameButton);
        return true;
    }
}
