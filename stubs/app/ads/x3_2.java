// Stand-in for an ad-SDK internal (not served by any registry here) that DispatchRunnable case 4 creates: the callback of
// a render through the presenter, for one request.
package app.ads;

public class x3_2 {
    public final e4_2 a;
    public final g1_2 b;

    public x3_2(e4_2 a, g1_2 b) {
        this.a = a;
        this.b = b;
    }
}
