// Stand-in for an ad-SDK internal (not served by any registry here) that DispatchRunnable case 8 reads: a slot holding the
// current impression.
package app.ads;

public interface o0_2 {
    g2.e_2 getImpression();
}
