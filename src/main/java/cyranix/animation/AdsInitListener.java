/*
 * Debug logging is its only action; the per-adapter status it receives is not inspected, and
 * nothing waits on this callback.
 */
package cyranix.animation;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Log.d("Ads", "initialization complete");
    }
}
