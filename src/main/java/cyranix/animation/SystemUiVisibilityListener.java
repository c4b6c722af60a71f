package cyranix.animation;

import android.view.View;

import com.selnozo.cyranix.Login;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final int mode;
    public final View view;

    @Override // android.view.View.OnSystemUiVisibilityChangeListener
    public final void onSystemUiVisibilityChange(int visibility) {
        // Both modes reapply the 5894 flags when bit 4 is clear in the new visibility. The mode
        // only decides whether Login is loaded first.
        switch (mode) {
            case 0:
                if ((visibility & 4) == 0) {
                    view.setSystemUiVisibility(5894);
                    return;
                }
                return;
            default:
                // reading the field makes sure Login is initialised
                int state = Login.DEFAULT_FLAG;
                if ((visibility & 4) == 0) {
                    view.setSystemUiVisibility(5894);
                    return;
                }
                return;
        }
    }

    public SystemUiVisibilityListener(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }
}
