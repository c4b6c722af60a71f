/*
 * Wraps an Android Context together with a mutable name and counter. The context passes through
 * AndroidUtils.checkParameterNotNull before it is stored, and the tag is fixed to this class's
 * simple name.
 */
package app.ads;

import android.content.Context;

import app.util.AndroidUtils;

public final class ContextHolder {
    public String name;
    public final Context context;
    public final String tag;
    public int count;

    public ContextHolder(Context context) {
        super();
        AndroidUtils.checkParameterNotNull(context, "context");
        this.context = context;
        this.tag = ContextHolder.class.getSimpleName();
        // The counter starts at 1, not 0.
        this.count = 1;
    }
}
