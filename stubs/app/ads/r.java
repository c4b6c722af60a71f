// Stand-in for an ad-SDK internal (not served by any registry here) that DispatchRunnable case 5 restarts: the video
// downloader, with its attempt counter. Nothing in this build creates one.
package app.ads;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class r {
    public final AtomicInteger k = new AtomicInteger();

    public abstract void a(Object request, int attempt, boolean force);
}
