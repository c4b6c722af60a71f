/*
 * Arms a 15-second timeout on an ad view controller by posting a DispatchRunnable with code 8 to
 * the controller's handler.
 */
package app.ads;

import androidx.activity.DispatchRunnable;

public final class TimeoutScheduler {
    public final AdViewController activity;

    public TimeoutScheduler(AdViewController activity) {
        super();
        this.activity = activity;
    }

    public final void scheduleTimeout() {
        AdViewController controller = this.activity;
        controller.getClass();
        controller.handler.postDelayed(new DispatchRunnable(controller, 8), 15000L);
    }
}
