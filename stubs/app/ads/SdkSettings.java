// Stand-in for the ad SDK's global container: one state (app id and signature, application, privacy and
// config modules, DI components, the interstitial ad-unit manager) read as SdkSettings.INSTANCE,
// AdsSdkHolder.container, AppConfig and SdkModule.getComponents().
package app.ads;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SdkSettings {
    public static final SdkSettings INSTANCE = new SdkSettings();

    public volatile String appId;
    public volatile String appSignature;
    public volatile Application application;
    public final AtomicReference<Object> privacyModule = new AtomicReference<>(new PrivacyModule());
    public final AtomicReference<Object> configModule = new AtomicReference<>(new ConfigModule());

    public final Lazy<StorageProvider> storageProvider = LazyKt.lazy(StorageProvider::new);
    public final Lazy<SignalCollector> signalCollector = LazyKt.lazy(SignalCollector::new);
    private final AndroidComponent androidComponent = new AndroidComponent();
    private final ApplicationComponent applicationComponent = new ApplicationComponent();
    private AdUnitManager interstitialManager;

    public boolean isApplicationSet() {
        return application != null;
    }

    public AndroidComponent getAndroidComponent() {
        return androidComponent;
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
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
