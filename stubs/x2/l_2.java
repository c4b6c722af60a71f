// Stand-in for a Google datatransport internal (not served by any registry here): an executor.
package x2;

public abstract class l_2 {
    public abstract void f(Runnable task);
}
