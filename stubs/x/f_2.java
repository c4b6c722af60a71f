// Stand-in for an AndroidX core internal (not served by any registry here) that DispatchRunnable case 3 reads.
package x;

public final class f_2 {
    public static final int a = 0;
}
