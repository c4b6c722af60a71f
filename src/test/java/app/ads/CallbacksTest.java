/*
 * Checks how AdEventRunnable, ImpressionEventRunnable and ResultNotifier deliver ad callbacks,
 * with Recorder logging each call in order. The runnables run directly on the test thread. The
 * expected lists show which type number reaches which callback, and that a null ad or listener
 * reaches none.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.errors.CallbackError;
import app.events.CallbackEvent;
import app.listeners.AdEventListener;
import callbacks.RewardedAdCallback;
import com.google.ads.mediation.chartboost.h_2;
import com.google.ads.mediation.chartboost.j_2;
import errors.AdError;
import events.AdEvent;
import events.ErrorCode;
import events.EventErrorCode;
import interstitial.AdHandle;
import interstitial.ChartboostCallbackHolder;
import interstitial.ChartboostInterstitialAd;
import interstitial.ResultNotifier;
import interstitial.RewardedAdHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {
    /** Records each callback as "name:argument". */
    public static class Recorder extends h_2 implements AdEventListener {
        /**
         * Calls are kept in arrival order, and the assertions compare the whole list.
         */
        public final List<String> calls = new ArrayList<>();

        @Override public void onAdShown(CallbackError error) { calls.add("shown:" + error.getMessage()); }
        @Override public void onAdLoaded(CallbackEvent event, CallbackError error) { calls.add("loaded:" + event.getAd().getLocation()); }
        @Override public void onAdClicked(CallbackError error) { calls.add("clicked:" + error.getMessage()); }
        @Override public void onAdRequestedToShow() { calls.add("requested"); }
        @Override public void onImpressionRecorded() { calls.add("impression"); }
        @Override public void c(AdEvent event, AdError error) { calls.add("show:" + event.getAd().getLocation() + ":" + error.getCode()); }
        @Override public void f(AdError error) { calls.add("load:" + error.getCode()); }
    }

    private final Recorder recorder = new Recorder();
    private final AdHandle ad = new ChartboostCallbackHolder("home", recorder);

    @Test
    public void adAndImpressionEventsReachTheListenerByType() {
        CallbackError error = new CallbackError("e");
        // Types 0, 1 and 2 give shown, loaded and clicked. Runs with a null ad or a null listener
        // add nothing, so only three entries appear.
        for (int type = 0; type < 3; type++) {
            new AdEventRunnable(ad, recorder, "", error, CallbackDispatcher.INSTANCE, type).run();
            new AdEventRunnable(null, recorder, "", error, CallbackDispatcher.INSTANCE, type).run();
            new AdEventRunnable(ad, null, "", error, CallbackDispatcher.INSTANCE, type).run();
        }
        // Impression type 0 reports the show request and type 1 the impression; a null ad again
        // reports nothing.
        new ImpressionEventRunnable(ad, recorder, "", CallbackDispatcher.INSTANCE, 0).run();
        new ImpressionEventRunnable(ad, recorder, "", CallbackDispatcher.INSTANCE, 1).run();
        new ImpressionEventRunnable(null, recorder, "", CallbackDispatcher.INSTANCE, 1).run();
        assertEquals(List.of("shown:e", "loaded:home", "clicked:e", "requested", "impression"), recorder.calls);
    }

    @Test(expected = NullPointerException.class)
    public void anEventNeedsItsOwner() {
        // Running with a null dispatcher fails with NullPointerException.
        new ImpressionEventRunnable(ad, recorder, "", null, 0).run();
    }

    @Test
    public void sessionNotStartedGoesToEachKindsMediationCallback() {
        // Type 0 with true reaches the show callback c with the ad's location, and type 1 reaches
        // the load callback f. Type 2 goes to the rewarded callback instead of the recorder.
        new ResultNotifier(true, ad, 0).run();
        new ResultNotifier(false, new ChartboostInterstitialAd("level", recorder, null), 1).run();
        List<AdError> rewarded = new ArrayList<>();
        RewardedAdCallback callback = new j_2() {
            @Override public void f(AdError error) { rewarded.add(error); }
        };
        new ResultNotifier(false, new RewardedAdHandle("bonus", callback), 2).run();
        assertEquals(List.of("show:home:" + EventErrorCode.SESSION_NOT_STARTED, "load:" + ErrorCode.SESSION_NOT_STARTED), recorder.calls);
        // The rewarded callback gets the same SESSION_NOT_STARTED constant.
        assertSame(ErrorCode.SESSION_NOT_STARTED, rewarded.get(0).getCode());
    }
}
