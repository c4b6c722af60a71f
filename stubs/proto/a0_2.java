// Stand-in for a Firebase Performance trace message (not served by any registry here): a named
// span with its sub-spans and session.
package proto;

import java.util.ArrayList;
import java.util.List;

public class a0_2 {
    public String name;
    public long startMicros;
    public long durationMicros;
    public final List<a0_2> subtraces = new ArrayList<>();
    public b5.v_2 session;

    public static x_2 K() {
        return new x_2(new a0_2());
    }

    public static void u(a0_2 trace, List<a0_2> subtraces) {
        trace.subtraces.addAll(subtraces);
    }

    public static void w(a0_2 trace, b5.v_2 session) {
        trace.session = session;
    }
}
