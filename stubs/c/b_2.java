// Stand-in for AndroidX's context-available listener (not served by any registry here).
package c;

import android.content.Context;

public interface b_2 {
    void a(Context context);
}
