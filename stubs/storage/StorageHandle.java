// Stand-in for a Firebase per-app store (not served): the context and name it is opened with.
package storage;

import android.content.Context;

public final class StorageHandle {
    public final Context context;
    public final String name;

    public StorageHandle(Context context, String name) {
        this.context = context;
        this.name = name;
    }
}
