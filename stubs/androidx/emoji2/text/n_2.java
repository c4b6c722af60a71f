// Stand-in for an AndroidX internal runnable (not served by any registry here) that DispatchRunnable case 20
// hands a finished trace to. There is no performance backend here, so the trace is dropped.
package androidx.emoji2.text;

public class n_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int d;

    public n_2(Object a, Object b, Object c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public void run() {
    }
}
