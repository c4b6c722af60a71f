// Stand-in for an ad-SDK internal (not served by any registry here) that DispatchRunnable case 4 reads: an app's ad
// request (g: show_start logged, b: location, e: response).
package app.ads;

public class g1_2 {
    public boolean g;
    public String b;
    public h2 e;
}
