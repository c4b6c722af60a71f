// Stand-in for an ad-SDK internal (not served by any registry here) that DispatchRunnable cases 4 and 8 read:
// an ad unit and its type name.
package app.ads;

public class a2_2 {
    public Type a;

    public static class Type {
        public String c;
    }
}
