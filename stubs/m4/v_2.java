// Stand-in for a Firebase Messaging internal (not served by any registry here): a queue of
// strings saved to preferences under one key, items followed by a separator.
package m4;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public class v_2 {
    public SharedPreferences a;
    public String b;
    public String c;
    public final ArrayDeque<String> d = new ArrayDeque<>();
}
