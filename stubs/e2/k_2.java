// Stand-in for an ad-SDK internal (not served by any registry here) that DispatchRunnable case 4 runs: an ad's show
// controller (a.j: the current request, b: its presenter).
package e2;

import app.ads.e4_2;
import app.ads.g1_2;

public class k_2 {
    public Slot a;
    public e4_2 b;

    public static class Slot {
        public g1_2 j;
    }
}
