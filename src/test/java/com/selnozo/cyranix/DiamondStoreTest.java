/*
 * Tests the rewarded-ad screen DiamondStore. It covers the offline alert on collect, collect with
 * no ad loaded, the reward from a watched ad, and the cooldown that follows. It also covers the
 * close button, which sends arg1 1001 to ScratchCard's handler. Each collect click is checked
 * against the shared coin balance in Preference and the static rewardedAd field. waitFor
 * alternates real sleeps with idling the main looper until the condition holds.
 */
package com.selnozo.cyranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.gpk17.gbrowser.ph777com2.R;
import com.utils.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DiamondStoreTest {

    /** A rewarded ad that has loaded and that the player watches to the end. */
    static final class WatchedAd extends RewardedAd {
        /**
         * Holds the callback the store registers, so show can report the dismissal.
         */
        FullScreenContentCallback callback;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity, OnUserEarnedRewardListener listener) {
            // Reports a 10-coin reward before the dismissal, so the coins are credited by the time
            // the store handles the ad closing.
            listener.onUserEarnedReward(new RewardItem() {
                public int getAmount() { return 10; }
                public String getType() { return "coins"; }
            });
            callback.onAdDismissedFullScreenContent();
        }
    }

    /** The cooldown ticks on the Timer's own thread; wait for its post to the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Tries for up to five seconds (50 × 100 ms). The final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void collectShowsTheLoadedAdGrantsItsRewardAndWaitsForTheCooldown() throws Exception {
        DiamondStore.rewardedAd = null;
        Preference.setCoins(7);
        // The getscratchcoins extra supplies the message shown under the balance.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("getscratchcoins", "You won 3 diamonds");
        DiamondStore store = Robolectric.buildActivity(DiamondStore.class, intent).setup().get();
        assertEquals("7", store.diamondCoinText.getText().toString());
        assertEquals("You won 3 diamonds", store.coinMessageText.getText().toString());

        ConnectivityManager connectivity = (ConnectivityManager) store.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be put back after the offline check.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, collect raises an alert titled and worded with the NoInternet
        // strings.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        store.collectButton.performClick();
        assertEquals(store.getString(R.string.NoInternetAvailable),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(store.getString(R.string.NoInternetDetails), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Online with no ad loaded (the stand-in never loads one): nothing happens.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The offline alert is cleared so the null check below sees only a dialog raised by the
        // next click.
        ShadowAlertDialog.reset();
        shadowOf(Looper.getMainLooper()).idle();
        store.collectButton.performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(7, Preference.getCoins());

        // collect shows the ad in this static field, and watching it adds its 10 coins to the 7
        // already held, giving 17.
        DiamondStore.rewardedAd = new WatchedAd();
        store.collectButton.performClick();
        assertEquals(17, Preference.getCoins());
        // Once the first tick is posted, the timer text is visible and the button disabled. The
        // countdown reads 0:59: plus seconds, and the used ad has been cleared.
        waitFor(() -> store.timerText.getVisibility() == View.VISIBLE);
        assertFalse(store.collectButton.isEnabled());
        assertTrue(store.timerText.getText().toString().startsWith("Timer is:0:59:"));
        assertNull(DiamondStore.rewardedAd);

        // Setting secondsLeft to 1 makes the next tick end the cooldown. The button is enabled
        // again, the text is hidden and reset to 0:00:00, and the timer is released.
        store.secondsLeft = 1;
        waitFor(() -> store.collectButton.isEnabled());
        assertEquals(View.GONE, store.timerText.getVisibility());
        assertEquals("Timer is:0:00:00", store.timerText.getText().toString());
        assertNull(store.countdownTimer);
    }

    @Test
    public void closeTellsTheScratchCardAndFinishes() {
        // A one-element array lets the lambda record the arg1 it receives.
        int[] arg1 = {0};
        // The test installs its own main-looper handler as ScratchCard.scratchHandler to catch the
        // message the close button sends.
        ScratchCard.scratchHandler = new Handler(Looper.getMainLooper(), message -> {
            arg1[0] = message.arg1;
            return true;
        });
        DiamondStore store = Robolectric.buildActivity(DiamondStore.class).setup().get();
        store.closeButton.performClick();
        // The message is delivered only when the looper is idled, so arg1 is checked afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1001, arg1[0]);
        assertTrue(store.isFinishing());
        // The static handler is cleared so later tests do not send messages to this one.
        ScratchCard.scratchHandler = null;
    }
}
