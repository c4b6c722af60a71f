// Stand-in for a Firebase per-app store (not served): the context and name it is opened with.
package persistence;

import android.content.Context;

public final class PersistenceHandle {
    public final Context context;
    public final String name;

    public PersistenceHandle(Context context, String name) {
        this.context = context;
        this.name = name;
    }
}
