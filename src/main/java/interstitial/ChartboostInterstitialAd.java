/*
 * Wraps one interstitial ad location and shows it on request. show() first checks consent. Without
 * consent it posts a session-not-started result to the main thread. With consent it gets a lazily
 * built AdUnitManager and either posts a failure or not-ready callback on the manager's handler,
 * or hands the show to the manager.
 */
package interstitial;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.n0_2;

import com.google.ads.mediation.chartboost.h_2;

import app.ads.AdType;
import ads.AdUnitManager;
import ads.CallbackRunnable;
import ads.HandlerUtils;

import callbacks.InterstitialAdCallback;

import kotlin.Lazy;
import kotlin.LazyKt;

import listeners.AdListener;

import app.util.AndroidUtils;

public final class ChartboostInterstitialAd implements AdHandle {
    public final String location;
    public final InterstitialAdCallback callback;
    public final AdListener listener;
    public final Lazy<Object> lazyManager;
    public final Handler mainHandler;

    public ChartboostInterstitialAd(String location, h_2 callback, AdListener listener) {
        AndroidUtils.checkParameterNotNull(location, "location");
        this.location = location;
        this.callback = callback;
        this.listener = listener;
        // The manager is built on the first getValue(), which happens only in show() after consent
        // passes. A show refused for consent never builds it.
        lazyManager = LazyKt.lazy(new n0_2(this, 2));
        // This main-looper handler is used only by postCallback, not by the manager paths in
        // show().
        Handler handler = HandlerUtils.createAsync(Looper.getMainLooper());
        AndroidUtils.checkNotNullWithMessage(handler, "createAsync(Looper.getMainLooper())");
        mainHandler = handler;
    }

    /**
     * Posts a ResultNotifier of kind 1, so the callback runs on the main thread: true calls
     * callback.c with an AdEvent, false calls callback.f. A post that throws is only logged, and
     * no callback fires.
     */
    public final void postCallback(boolean showing) {
        try {
            mainHandler.post(new ResultNotifier(showing, this, 1));
        } catch (Exception exception) {
            Log.e("Chartboost", "Interstitial ad cannot post session not started callback " + exception);
        }
    }

    @Override
    public final void show() {
        if (!AndroidUtils.isConsentGranted()) {
            // false makes ResultNotifier call f(AdError(ErrorCode.SESSION_NOT_STARTED)) rather
            // than c.
            postCallback(false);
            return;
        }
        var manager = (AdUnitManager) lazyManager.getValue();
        manager.getClass();
        var callback = this.callback;
        AndroidUtils.checkParameterNotNull(callback, "callback");
        var location = this.location;
        var handler = manager.handler;
        // shouldFailShow is checked before readiness, so a location that both should fail and is
        // not ready takes the failure path. Only that path records "show_finish_failure".
        if (manager.shouldFailShow(location)) {
            handler.post(new CallbackRunnable(callback, this, 1));
            manager.trackEvent("show_finish_failure", AdType.INTERSTITIAL, location);
        } else if (!manager.isReadyToShow(location)) {
            handler.post(new CallbackRunnable(callback, this, 2));
        } else {
            manager.show(this, callback);
        }
    }

    @Override
    public final String getLocation() {
        return location;
    }
}
