/*
 * Base activity that holds its window in sticky immersive full-screen, hiding the status and
 * navigation bars. The same six flags are set in onCreate and on every focus change. A listener on
 * the decor view sets them again whenever the bars reappear.
 */
package cyranix.animation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

public abstract class BaseFullscreenActivity extends Activity {
    public static final int FULLSCREEN_FLAGS_NONE = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        View decorView = getWindow().getDecorView();
        // Mode 0 reapplies the flags whenever SYSTEM_UI_FLAG_FULLSCREEN clears.
        decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(decorView, 0));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Posted with code 9, to run one second after pausing, on the thread that called onPause.
        new Handler().postDelayed(new androidx.activity.DispatchRunnable(this, 9), 1000L);
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // Runs both when focus is gained and when it is lost, since z is not checked.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * No super call, so the back key does nothing on these screens.
     */
    @Override
    public void onBackPressed() {
    }
}
