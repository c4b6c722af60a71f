// Stand-in for an AndroidX activity internal (not served by any registry here) that DispatchRunnable case 1
// names; nothing in this build posts it, so it has nothing to do.
package androidx.activity;

public class j_2 {
    public static void a(j_2 target) {
    }
}
