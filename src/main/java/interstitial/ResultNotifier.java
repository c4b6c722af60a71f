/*
 * Runnable that reports a session-not-started error to the callback of one of three ad handle
 * types, picked by kind. showing=true calls c(AdEvent,
 * AdError(EventErrorCode.SESSION_NOT_STARTED)), and false calls
 * f(AdError(ErrorCode.SESSION_NOT_STARTED)). The target must be of the type its kind expects, or
 * the cast in run() throws ClassCastException.
 */
package interstitial;

import com.google.ads.mediation.chartboost.h_2;
import com.google.ads.mediation.chartboost.j_2;

import callbacks.InterstitialAdCallback;
import callbacks.RewardedAdCallback;

import errors.AdError;

import events.AdEvent;
import events.ErrorCode;
import events.EventErrorCode;

import app.util.AndroidUtils;

public final class ResultNotifier implements Runnable {
    public final boolean showing;
    public final int kind;
    public final AdHandle target;

    /**
     * kind is the third argument here, though it is declared before showing and target.
     */
    public ResultNotifier(boolean showing, AdHandle target, int kind) {
        this.kind = kind;
        this.showing = showing;
        this.target = target;
    }

    @Override
    public final void run() {
        // Both codes are read up front. showing then picks the event code for c or the plain code
        // for f.
        var sessionNotStarted = ErrorCode.SESSION_NOT_STARTED;
        var eventSessionNotStarted = EventErrorCode.SESSION_NOT_STARTED;
        var handle = target;
        switch (kind) {
            case 0:
                // Kind 0 expects a ChartboostCallbackHolder.
                var holder = (ChartboostCallbackHolder) handle;
                // The cast target is null-checked before its callback field is read.
                AndroidUtils.checkParameterNotNull(holder, "");
                var mediationCallback = holder.callback;
                if (showing) {
                    var event = new AdEvent(holder, 0);
                    AdError result = new AdError(eventSessionNotStarted);
                    mediationCallback.c(event, result);
                } else {
                    var result = new AdError(sessionNotStarted);
                    mediationCallback.f(result);
                }
                break;
            case 1:
                // Kind 1 expects a ChartboostInterstitialAd, which is what
                // ChartboostInterstitialAd.postCallback posts.
                var interstitialAd = (ChartboostInterstitialAd) handle;
                AndroidUtils.checkParameterNotNull(interstitialAd, "");
                InterstitialAdCallback interstitialCallback = interstitialAd.callback;
                if (showing) {
                    var event = new AdEvent(interstitialAd, 0);
                    AdError result = new AdError(eventSessionNotStarted);
                    ((h_2) interstitialCallback).c(event, result);
                } else {
                    var result = new AdError(sessionNotStarted);
                    ((h_2) interstitialCallback).f(result);
                }
                break;
            // Any kind other than 0 or 1, including negative values, is treated as a
            // RewardedAdHandle.
            default:
                var rewardedHandle = (RewardedAdHandle) handle;
                AndroidUtils.checkParameterNotNull(rewardedHandle, "");
                RewardedAdCallback rewardedCallback = rewardedHandle.callback;
                if (showing) {
                    var event = new AdEvent(rewardedHandle, 0);
                    AdError result = new AdError(eventSessionNotStarted);
                    ((j_2) rewardedCallback).c(event, result);
                } else {
                    var result = new AdError(sessionNotStarted);
                    ((j_2) rewardedCallback).f(result);
                }
                break;
        }
    }
}
