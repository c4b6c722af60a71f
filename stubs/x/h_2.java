// Stand-in for AndroidX core's activity recreator (not served by any registry here). Its
// reflective hooks into the framework are not looked up (all null), so DispatchRunnable case 3 always takes
// its plain Activity.recreate() path.
package x;

import android.os.Handler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class h_2 {
    public static final Field b = null;
    public static final Field c = null;
    public static final Method d = null;
    public static final Method e = null;
    public static final Method f = null;
    public static final Handler g = null;

    private h_2() {
    }
}
