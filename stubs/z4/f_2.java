// Stand-in for a Firebase Performance internal (not served by any registry here): the manager
// whose executor DispatchRunnable case 20 hands the finished trace to.
package z4;

import java.util.concurrent.Executor;

public class f_2 {
    public Executor k;
}
