// Stand-in for an AndroidX activity internal (not served by any registry here) that DispatchRunnable case 2
// names; nothing in this build posts it.
package androidx.activity;

public abstract class o_2 {
    public abstract void b();
}
