// Stand-in for AndroidX collection's ArrayMap (not served): a plain map, used as VersionedParcel's caches.
package p;

import java.util.HashMap;

public class b_2 extends HashMap<Object, Object> {
}
