// Stand-in for an ad-SDK internal (not served by any registry here) that DispatchRunnable case 8 runs on a page-load
// timeout. i is set once the view is done, and a later timeout then does nothing. The ad SDK's
// ViewProtocol and AdViewController belong under it (TimeoutScheduler posts an AdViewController
// to case 8).
package app.ads;

public class c3_2 {
    public boolean i;
    public v2_2 N;
    public a2.a_2 Q;

    /** Fails the view with the error; nothing else reports it here. */
    public void f(g2.a_2 error) {
        i = true;
    }
}
