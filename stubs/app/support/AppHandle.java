// Stand-in for the Firebase app object (not served): its key and its registry of components by type.
package app.support;

import java.util.HashMap;
import java.util.Map;

public class AppHandle {
    public final Map<Class<?>, Object> registry = new HashMap<>();
    private final String key;

    public AppHandle(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
