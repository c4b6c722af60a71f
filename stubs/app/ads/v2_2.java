// Stand-in for an ad-SDK internal (not served by any registry here) that DispatchRunnable case 8 reads: holds the slot.
package app.ads;

public class v2_2 {
    public o0_2 d;
}
