// Stand-in for Firebase Performance's app-start trace (not served by any registry here): only the
// fields DispatchRunnable case 20 reads. Nothing in this build creates one.
package com.google.firebase.perf.metrics;

public class AppStartTrace {
    public z4.f_2 d;
    public Timer h;
    public Timer i;
    public Timer j;
    public Timer k;
    public SessionSource l;

    /** A point in time, in microseconds. */
    public static class Timer {
        public long c;

        /** Microseconds from this point to a later one. */
        public long b(Timer later) {
            return later.c - c;
        }
    }

    public interface SessionSource {
        b5.v_2 a();
    }
}
