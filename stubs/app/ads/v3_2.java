// Stand-in for an ad-SDK internal (not served by any registry here) that DispatchRunnable cases 4 and 8 call: the event
// tracker, the same thing as EventTracker, which it hands each event to.
package app.ads;

public final class v3_2 {
    private v3_2() {
    }

    public static void b(j1_2 event) {
        EventTracker.track(event);
    }
}
