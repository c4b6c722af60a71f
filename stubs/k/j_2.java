// Stand-in for an AndroidX internal runnable (not served by any registry here) that DispatchRunnable case 3
// posts: kind 3 unregisters lifecycle callbacks (a) from the application (b is them).
package k;

import android.app.Application;

public class j_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final int c;

    public j_2(Object a, Object b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        if (c == 3) {
            ((Application) a).unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) b);
        }
    }
}
