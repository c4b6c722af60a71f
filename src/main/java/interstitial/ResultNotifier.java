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

    public ResultNotifier(boolean showing, AdHandle target, int kind) {
        this.kind = kind;
        this.showing = showing;
        this.target = target;
    }

    @Override
    public final void run() {
        var sessionNotStarted = ErrorCode.SESSION_NOT_STARTED;
        var sessionActuallyNotStarted = EventErrorCode.SESSION_NOT_STARTED;
        var handle = target;
        switch (kind) {
            case 0:
                var holder = (ChartboostCallbackHolder) handle;
                AndroidUtils.checkParameterNotNull(holder, "");
                var mediationAd = holder.callback;
                if (showing) {
                    var notifier = new AdEvent(holder, 0);
                    AdError result = new AdError(sessionActuallyNotStarted);
                    mediationAd.c(notifier, result);
                } else {
                    var result = new AdError(sessionNotStarted);
                    mediationAd.f(result);
                }
                break;
            case 1:
                var handle2 = (ChartboostInterstitialAd) handle;
                AndroidUtils.checkParameterNotNull(handle2, "");
                InterstitialAdCallback interstitialCallback = handle2.callback;
                if (showing) {
                    var notifier = new AdEvent(handle2, 0);
                    AdError result = new AdError(sessionActuallyNotStarted);
                    ((h_2) interstitialCallback).c(notifier, result);
                } else {
                    var result = new AdError(sessionNotStarted);
                    ((h_2) interstitialCallback).f(result);
                }
                break;
            default:
                var handle3 = (RewardedAdHandle) handle;
                AndroidUtils.checkParameterNotNull(handle3, "");
                RewardedAdCallback rewardedCallback = handle3.callback;
                if (showing) {
                    var notifier = new AdEvent(handle3, 0);
                    AdError result = new AdError(sessionActuallyNotStarted);
                    ((j_2) rewardedCallback).c(notifier, result);
                } else {
                    var result = new AdError(sessionNotStarted);
                    ((j_2) rewardedCallback).f(result);
                }
                break;
        }
    }
}
