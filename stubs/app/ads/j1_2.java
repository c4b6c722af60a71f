// Stand-in for an ad-SDK internal (not served by any registry here) that b_2 cases 4 and 8 log: a tracking
// event. The last int of the second form is a marker that callers pass as 0.
package app.ads;

public class j1_2 {
    public final int kind;
    public final String name;
    public final String message;
    public final String adType;
    public final String location;
    public final a2.a_2 info;

    public j1_2(int kind, String name, String message, String adType, String location) {
        this.kind = kind;
        this.name = name;
        this.message = message;
        this.adType = adType;
        this.location = location;
        this.info = null;
    }

    public j1_2(String name, String message, String adType, String location, a2.a_2 info, int marker) {
        this.kind = 0;
        this.name = name;
        this.message = message;
        this.adType = adType;
        this.location = location;
        this.info = info;
    }
}
