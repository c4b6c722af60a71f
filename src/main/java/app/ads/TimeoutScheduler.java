package app.ads;

import androidx.activity.b_2;

public final class TimeoutScheduler {
    public final AdViewController activity;

    public TimeoutScheduler(AdViewController activity) {
        super();
        this.activity = activity;
    }

    public final void scheduleTimeout() {
        AdViewController controller = this.activity;
        controller.getClass();
        // Each call posts one more task 15000 ms later. Earlier posts are not removed here.
        controller.handler.postDelayed(new b_2(controller, 8), 15000L);
    }
}
