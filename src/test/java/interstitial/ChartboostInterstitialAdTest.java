/*
 * Checks how an interstitial's show reports through a recording callback as the shared SdkSettings
 * singleton moves from no app id, to started with an id and signature, to a loaded placement. Each
 * show is followed by idling the main looper so its report is delivered before the next step. The
 * first show reports load:SESSION_NOT_STARTED, a started but unloaded SDK reports NOT_READY, and a
 * show after load records no call.
 */
package interstitial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ads.AdLoader;
import app.ads.CallbacksTest;
import app.ads.ConfigModule;
import app.ads.EventTracker;
import app.ads.SdkConfig;
import app.ads.SdkSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChartboostInterstitialAdTest {
    private final CallbacksTest.Recorder callback = new CallbacksTest.Recorder();

    private void show(ChartboostInterstitialAd ad) {
        ad.show();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showReportsNotStartedThenNotReadyThenShowsThenFailsASecondShow() {
        // INSTANCE is shared across tests, so every field this test depends on is set here rather
        // than assumed.
        SdkSettings sdk = SdkSettings.INSTANCE;
        sdk.appId = null;
        ChartboostInterstitialAd ad = new ChartboostInterstitialAd("level", callback, null);
        show(ad);

        sdk.application = RuntimeEnvironment.getApplication();
        sdk.appId = "app";
        sdk.appSignature = "sig";
        ((SdkConfig) ((ConfigModule) sdk.configModule.get()).sdkConfig.get()).started = true;
        show(ad);
        sdk.interstitialManager().load("level", new AdLoader(sdk.interstitialManager()), null, null);
        show(ad);
        // The second show of a loaded placement fails with SHOW_FAILURE, and the last tracked
        // event is show_finish_failure.
        show(ad);
        assertEquals(List.of("load:SESSION_NOT_STARTED", "show:level:NOT_READY", "show:level:SHOW_FAILURE"), callback.calls);
        assertEquals("show_finish_failure", EventTracker.events.get(EventTracker.events.size() - 1).getName());
    }
}
