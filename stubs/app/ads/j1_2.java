// Stand-in for an ad-SDK internal (not served by any registry here) that DispatchRunnable cases 4 and 8 log: a tracking
// event, the same thing as ErrorEvent. The last int of the second form is a marker that callers pass as 0.
package app.ads;

public class j1_2 extends ErrorEvent {
    public final a2.a_2 info;

    public j1_2(int kind, String name, String message, String adType, String location) {
        super(kind, name, message, location, adType);
        this.info = null;
    }

    public j1_2(String name, String message, String adType, String location, a2.a_2 info, int marker) {
        super(0, name, message, location, adType);
        this.info = info;
    }
}
