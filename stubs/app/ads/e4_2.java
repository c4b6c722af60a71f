// Stand-in for an ad-SDK internal (not served by any registry here) that DispatchRunnable case 4 uses: the presenter that
// shows a loaded ad. Nothing in this build creates one.
package app.ads;

public abstract class e4_2 {
    public e2.k_2 j;
    public Reachability b;
    public a2_2 a;
    public Renderer c;

    /** Reports that the request failed to show. */
    public abstract void a(g1_2 request, g2.a_2 error);

    /** Shows the request directly. */
    public abstract void c(g1_2 request);

    public interface Reachability {
        boolean b();
    }

    public interface Renderer {
        void d(String source, String extra, boolean show, x3_2 callback);
    }
}
