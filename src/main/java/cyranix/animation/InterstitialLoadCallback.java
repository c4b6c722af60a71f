/*
 * Receives the result of an interstitial load and stores it in Dashboard's static interstitialAd
 * field, so other code finds either a ready ad or null there.
 */
package cyranix.animation;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.selnozo.cyranix.Dashboard;

import animation.FullScreenContentListener;

/**
 * Holds the loaded interstitial in Dashboard.interstitialAd; its dismiss goes on in
 * FullScreenContentListener kind 0.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Dashboard dashboard;

    public InterstitialLoadCallback(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // The ad is stored before its full-screen callback is attached, and that callback gets
        // this dashboard.
        Dashboard.interstitialAd = ad;
        ad.setFullScreenContentCallback(new FullScreenContentListener(dashboard, 0));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // A failed load leaves null, so no earlier ad stays reachable through the field.
        Dashboard.interstitialAd = null;
        Log.d(dashboard.tag, "interstitial not loaded: " + error);
    }
}
