// Stand-in for Google Mobile Ads' banner view (Play services; not served by any registry here):
// an empty view, usable in layouts, whose loads always fail.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The banner stays empty, so its size is not used. */
    public void setAdSize(AdSize size) {
    }

    /** No ad network here, so the unit id is not used. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Reports the failure to the listener set by then. */
    public void loadAd(AdRequest request) {
        MobileAds.post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(MobileAds.noFill());
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
