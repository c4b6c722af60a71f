// Stand-in for a Google datatransport internal (not served by any registry here): work that
// holds the executor (an x2.l_2) it runs on.
package w2;

public class l_2 {
    public Object d;
}
