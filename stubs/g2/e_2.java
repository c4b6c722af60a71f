// Stand-in for an ad-SDK internal (not served by any registry here) that DispatchRunnable cases 6 and 8 use: an
// impression (a: its ad unit, j: its location).
package g2;

import app.ads.a2_2;

public class e_2 {
    public a2_2 a;
    public String j;
}
