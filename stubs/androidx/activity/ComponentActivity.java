// Stand-in for AndroidX ComponentActivity (androidx.activity is not served by any registry here):
// a plain framework Activity with the members DispatchRunnable and ContextAvailableForwarder name.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {
    public void invalidateMenu() {
        invalidateOptionsMenu();
    }

    /** Called once a context is available (ContextAvailableForwarder); this stand-in keeps no saved state to restore. */
    public static void a(ComponentActivity activity) {
    }
}
