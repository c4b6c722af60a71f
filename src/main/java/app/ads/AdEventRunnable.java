/*
 * Runs one listener callback for an ad, picked by an integer event type: 0 calls onAdShown, 1
 * calls onAdLoaded, and any other value calls onAdClicked. Each branch first checks that the
 * owning CallbackDispatcher is non-null. It then does nothing if the ad handle is null. If there
 * is no listener, it builds a message naming the ad through CallbackDispatcher.describe instead of
 * calling anything.
 */
package app.ads;

import app.errors.CallbackError;
import app.events.CallbackEvent;
import kotlin.Unit;
import app.listeners.AdEventListener;
import interstitial.AdHandle;

import static app.util.AndroidUtils.checkParameterNotNull;

public final class AdEventRunnable implements Runnable {

    /**
     * Chooses the branch in run(): 0 and 1 are matched exactly, and every other value, such as 2
     * or -1, falls to the onAdClicked branch.
     */
    public final int eventType;

    public final AdHandle ad;
    public final AdEventListener listener;
    /**
     * Every branch casts this to CallbackError, so it must be a CallbackError or null, or run()
     * throws ClassCastException.
     */
    public final Object argument;
    public final CallbackDispatcher owner;

    public AdEventRunnable(AdHandle ad, AdEventListener listener, String msg, Object argument, CallbackDispatcher owner, int eventType) {
        this.eventType = eventType;

        this.ad = ad;
        this.listener = listener;
        this.argument = argument;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.eventType) {
            case 0:
                CallbackDispatcher owner = this.owner;
                CallbackError warning = (CallbackError) this.argument;
                checkParameterNotNull(owner, "this$0");
                // A null ad ends the run without calling the listener and without building the
                // message.
                if (ad != null) {
                    Object delivered = null;
                    AdEventListener listener = this.listener;
                    if (listener != null) {
                        listener.onAdShown(warning);
                        // Marks that the listener was reached, so the message below is built only
                        // when the listener is null.
                        delivered = Unit.INSTANCE;
                    }
                    if (delivered == null) {
                        String msg = "Callback missing for " + CallbackDispatcher.describe(ad) + " on onAdShown";
                        checkParameterNotNull(msg, "msg");
                    }
                    return;
                }
                return;
            case 1:
                owner = this.owner;
                warning = (CallbackError) this.argument;
                checkParameterNotNull(owner, "this$0");
                if (ad != null) {
                    Object delivered = null;
                    AdEventListener listener = this.listener;
                    if (listener != null) {
                        // The loaded callback also gets a new CallbackEvent that wraps the same ad
                        // with a fixed 0, and the warning is passed next to it.
                        listener.onAdLoaded(new CallbackEvent(ad, 0), warning);
                        delivered = Unit.INSTANCE;
                    }
                    if (delivered == null) {
                        String msg = "Callback missing for " + CallbackDispatcher.describe(ad) + " on onAdLoaded";
                        checkParameterNotNull(msg, "msg");
                    }
                    return;
                }
                return;
            default:
                owner = this.owner;
                warning = (CallbackError) this.argument;
                checkParameterNotNull(owner, "this$0");
                if (ad != null) {
                    Object delivered = null;
                    AdEventListener listener = this.listener;
                    if (listener != null) {
                        listener.onAdClicked(warning);
                        delivered = Unit.INSTANCE;
                    }
                    if (delivered == null) {
                        String msg = "Callback missing for " + CallbackDispatcher.describe(ad) + " on onAdClicked";
                        checkParameterNotNull(msg, "msg");
                    }
                    return;
                }
                return;
        }
    }
}
