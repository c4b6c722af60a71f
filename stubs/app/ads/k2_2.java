// Stand-in for an ad-SDK internal (not served by any registry here) that DispatchRunnable case 6 pumps: a queue of
// impressions. Nothing in this build creates one.
package app.ads;

public abstract class k2_2 {
    /** The next queued impression, or null. */
    public abstract g2.e_2 f();

    public abstract void b(g2.e_2 impression);
}
