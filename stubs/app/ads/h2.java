// Stand-in for an ad-SDK internal (not served by any registry here) that DispatchRunnable case 4 reads: an ad response.
package app.ads;

public class h2 {
    public boolean v;
    public String h;
    public String i;
}
