/*
 * A load callback that writes its outcome into the static DiamondStore.rewardedAd slot rather than
 * into the store instance it holds.
 */
package animation;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.selnozo.cyranix.DiamondStore;

/**
 * Keeps the loaded rewarded video in DiamondStore.rewardedAd, or clears it when none loads.
 */
public final class RewardedAdLoadListener extends RewardedAdLoadCallback {
    public final DiamondStore store;

    public RewardedAdLoadListener(DiamondStore store) {
        this.store = store;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        DiamondStore.rewardedAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Clearing here means a failed load leaves null instead of whatever ad was stored before.
        DiamondStore.rewardedAd = null;
    }
}
