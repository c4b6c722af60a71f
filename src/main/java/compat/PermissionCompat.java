/*
 * The result returns to the activity's onRequestPermissionsResult with this requestCode.
 */
package compat;

import android.app.Activity;

public final class PermissionCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
