// Stand-in for a Firebase Performance trace builder (not served by any registry here).
package proto;

import com.google.protobuf.s_2;

public class x_2 extends s_2 {
    x_2(a0_2 trace) {
        super(trace);
    }

    public void p(String name) {
        l();
        ((a0_2) d).name = name;
    }

    public void n(long startMicros) {
        l();
        ((a0_2) d).startMicros = startMicros;
    }

    public void o(long durationMicros) {
        l();
        ((a0_2) d).durationMicros = durationMicros;
    }
}
