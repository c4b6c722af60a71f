// Stand-in for the ad SDK's global container: one state (app id and signature, application, privacy and
// config modules, the interstitial ad-unit manager) read as SdkSettings.INSTANCE, AdsSdkHolder.container and AppConfig.
package app.ads;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

public final class SdkSettings {
    public static final SdkSettings INSTANCE = new SdkSettings();

    public volatile String appId;
    public volatile String appSignature;
    public volatile Application application;
    public final AtomicReference<Object> privacyModule = new AtomicReference<>(new PrivacyModule());
    public final AtomicReference<Object> configModule = new AtomicReference<>(new ConfigModule());

    private AdUnitManager interstitialManager;

    public boolean isApplicationSet() {
        return application != null;
    }

    public PrivacyApi getPrivacyApi() {
        return ((PrivacyComponent) ((PrivacyModule) privacyModule.get()).privacyComponent.get()).privacyApi;
    }

    public synchronized AdUnitManager interstitialManager() {
        if (interstitialManager == null) {
            interstitialManager = new AdUnitManager();
        }
        return interstitialManager;
    }
}
