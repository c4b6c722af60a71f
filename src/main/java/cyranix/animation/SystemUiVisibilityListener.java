/*
 * System UI visibility listener that returns the stored view to sticky immersive full-screen
 * whenever the bars show again. BaseFullscreenActivity attaches one in mode 0 to its decor view.
 */
package cyranix.animation;

import android.view.View;

import com.selnozo.cyranix.Login;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final int mode;
    /**
     * The view whose flags are reset; BaseFullscreenActivity passes the same decor view that the
     * listener is registered on.
     */
    public final View view;

    @Override // android.view.View.OnSystemUiVisibilityChangeListener
    public final void onSystemUiVisibilityChange(int visibility) {
        // Both modes reapply the full-screen flags when SYSTEM_UI_FLAG_FULLSCREEN is clear in the
        // new visibility. The mode only decides whether Login is loaded first.
        switch (mode) {
            case 0:
                // Example: a swipe that reveals the bars reports visibility 0, the mask gives 0,
                // and the flags are reapplied. The change this causes reports FULLSCREEN as set,
                // so the listener then does nothing and does not loop.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
                    return;
                }
                return;
            default:
                // reading the field makes sure Login is initialised
                int state = Login.DEFAULT_FLAG;
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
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
