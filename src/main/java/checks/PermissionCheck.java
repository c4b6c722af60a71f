/*
 * A static pass-through returning Context.checkSelfPermission's grant code unchanged.
 */
package checks;

import android.content.Context;

public final class PermissionCheck {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
