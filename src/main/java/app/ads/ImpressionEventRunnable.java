/*
 * Runs one of two argument-free listener callbacks for an ad: event type 0 calls
 * onAdRequestedToShow, and any other value calls onImpressionRecorded. Both branches check that
 * the owning CallbackDispatcher is non-null and skip everything when the ad handle is null. When
 * the listener is null, they build a message naming the ad instead of calling it.
 */
package app.ads;

import kotlin.Unit;
import app.listeners.AdEventListener;
import interstitial.AdHandle;

import static app.util.AndroidUtils.checkParameterNotNull;

public final class ImpressionEventRunnable implements Runnable {

    /**
     * Only 0 is matched exactly, so 1, 2 or any other value records an impression.
     */
    public final int eventType;

    public final AdHandle ad;
    public final AdEventListener listener;
    public final CallbackDispatcher owner;

    public ImpressionEventRunnable(AdHandle ad, AdEventListener listener, String msg, CallbackDispatcher owner, int eventType) {
        this.eventType = eventType;
        this.ad = ad;
        this.listener = listener;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.eventType) {
            case 0:
                CallbackDispatcher owner = this.owner;
                checkParameterNotNull(owner, "this$0");
                // A null ad ends the run without a callback or a message.
                if (ad != null) {
                    Object delivered = null;
                    AdEventListener listener = this.listener;
                    if (listener != null) {
                        listener.onAdRequestedToShow();
                        // Setting this shows the listener ran, so the missing-callback message
                        // below is skipped.
                        delivered = Unit.INSTANCE;
                    }
                    if (delivered == null) {
                        String msg = "Callback missing for " + CallbackDispatcher.describe(ad) + " on onAdRequestedToShow";
                        checkParameterNotNull(msg, "msg");
                    }
                    return;
                }
                return;
            default:
                owner = this.owner;
                checkParameterNotNull(owner, "this$0");
                if (ad != null) {
                    Object delivered = null;
                    AdEventListener listener = this.listener;
                    if (listener != null) {
                        listener.onImpressionRecorded();
                        delivered = Unit.INSTANCE;
                    }
                    if (delivered == null) {
                        String msg = "Callback missing for " + CallbackDispatcher.describe(ad) + " on onImpressionRecorded";
                        checkParameterNotNull(msg, "msg");
                    }
                    return;
                }
                return;
        }
    }
}
