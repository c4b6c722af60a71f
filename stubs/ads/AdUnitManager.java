// Stand-in for the ad SDK's interstitial ad-unit manager (ad services are not rebuilt): it knows which
// locations have a loaded ad, and a show while another is showing fails.
package ads;

import android.os.Handler;
import android.os.Looper;

import app.ads.AdType;
import app.ads.ErrorEvent;
import app.ads.EventTracker;
import callbacks.InterstitialAdCallback;
import interstitial.AdHandle;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdUnitManager {
    public final Handler handler = HandlerUtils.createAsync(Looper.getMainLooper());
    protected final Set<String> loaded = ConcurrentHashMap.newKeySet();
    private volatile boolean showing;

    public boolean shouldFailShow(String location) {
        return showing;
    }

    public boolean isReadyToShow(String location) {
        return loaded.contains(location);
    }

    public void trackEvent(String name, AdType adType, String location) {
        EventTracker.track(new ErrorEvent(0, name, "", location, adType.label));
    }

    public void show(AdHandle ad, InterstitialAdCallback callback) {
        showing = true;
        loaded.remove(ad.getLocation());
    }
}
