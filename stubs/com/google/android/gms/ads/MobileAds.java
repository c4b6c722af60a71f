// Stand-in for Google Mobile Ads (Play services; not served by any registry here): there is no ad
// network, so initialization completes at once with no adapters, and no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** Reports results on the main looper, as the ad network would (a stand-in helper). */
    public static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }

    /** The failure every load reports: there is no ad network in this build. */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No ad network in this build");
    }
}
