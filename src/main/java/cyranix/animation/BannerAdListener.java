/*
 * Only the load-failure event is overridden, logging the error under the Dashboard's tag; other ad
 * events keep AdListener's empty defaults.
 */
package cyranix.animation;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.selnozo.cyranix.Dashboard;

public final class BannerAdListener extends AdListener {
    public final Dashboard dashboard;

    public BannerAdListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d(dashboard.tag, "banner not loaded: " + error);
    }
}
