// Stand-in for a Google datatransport internal runnable (not served by any registry here). The
// transport work it stands for is not part of this build, so running it does nothing.
package m3;

public class a_2 implements Runnable {
    public final Object a;
    public final int b;

    public a_2(Object a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
    }
}
