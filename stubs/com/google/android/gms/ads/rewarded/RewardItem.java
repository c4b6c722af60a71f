// Stand-in for Google Mobile Ads' reward (Play services; not served by any registry here).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
