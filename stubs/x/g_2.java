// Stand-in for AndroidX core's recreate watcher (not served by any registry here): lifecycle
// callbacks for one activity, which it only holds.
package x;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class g_2 implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;

    public g_2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
