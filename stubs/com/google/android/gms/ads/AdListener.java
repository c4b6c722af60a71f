// Stand-in for Google Mobile Ads' banner listener (Play services; not served by any registry
// here). Only the failure is ever reported.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
