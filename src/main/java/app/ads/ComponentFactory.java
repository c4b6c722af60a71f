/*
 * Builds one of five SDK objects each time invoke() runs: an SdkContext, a RequestSender, a
 * RequestEnvironment, a VideoPlayerProvider or a VideoManager. switchId picks the case, and first
 * and second carry that case's inputs, whose runtime types differ per case and are cast without
 * checks. Module fields and getValue() holders are read inside invoke(), not in the constructor,
 * so each product reflects the modules' state at the time of the call.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicReference;

public final class ComponentFactory extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Values 0 to 3 select a named case; every other value falls through to the VideoManager
     * default.
     */
    public final int switchId;
    /**
     * Its runtime type depends on switchId, so pairing a switchId with the wrong objects fails
     * with ClassCastException only when invoke() runs.
     */
    public final Object first;
    public final Object second;

    public ComponentFactory(int switchId, Object first, Object second) {
        // Arity 0, matching Function0.
        super(0);
        this.switchId = switchId;
        this.first = first;
        this.second = second;
    }

    // Builds the dependency selected by switchId from the two held modules.
    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                SdkModule sdkModule = (SdkModule) this.first;
                String appId = sdkModule.getComponents().appId;
                if (appId == null) {
                    // Throwing null raises a NullPointerException, so a missing app id stops
                    // construction instead of passing null into SdkContext.
                    throw null;
                }
                String appSignature = sdkModule.getComponents().appSignature;
                if (appSignature == null) {
                    throw null;
                }
                AndroidComponent androidComponent = sdkModule.getComponents().getAndroidComponent();
                ApplicationComponent applicationComponent = sdkModule.getComponents().getApplicationComponent();
                StorageProvider storageProvider = (StorageProvider) sdkModule.getComponents().storageProvider.getValue();
                // Here second is the AdIdentifier itself, not a module.
                AdIdentifier adIdentifier = (AdIdentifier) this.second;
                SignalCollector signalCollector = (SignalCollector) sdkModule.getComponents().signalCollector.getValue();
                sdk.SdkSettings settings = sdkModule.settings;
                return new SdkContext(
                        appId,
                        appSignature,
                        androidComponent,
                        applicationComponent,
                        storageProvider,
                        adIdentifier,
                        signalCollector,
                        settings);
            case 1:
                // Case 1 pairs a TrackingModule (first) with an ApplicationModule (second).
                EventAggregator eventAggregator = (EventAggregator) ((TrackingModule) this.first).eventAggregator.getValue();
                ApplicationModule applicationModule = (ApplicationModule) this.second;
                RequestDispatcher networkService = applicationModule.getNetworkService();
                BidRequestFactory requestBodyBuilder = applicationModule.getRequestBodyBuilder();
                return new requests.RequestSender(eventAggregator, networkService, requestBodyBuilder);
            case 2:
                AndroidModule androidModule = (AndroidModule) this.first;
                Context context = androidModule.context;
                WhitespaceTrimmer base64Wrapper = (WhitespaceTrimmer) androidModule.base64Wrapper.getValue();
                ApplicationModule applicationModule2 = (ApplicationModule) this.second;
                StateStore stateStore = (StateStore) applicationModule2.stateStore.getValue();
                Session session = (Session) applicationModule2.session.getValue();
                return new RequestEnvironment(context, base64Wrapper, stateStore, session);
            case 3:
                AndroidModule androidModule2 = (AndroidModule) this.first;
                Context context2 = androidModule2.context;
                Handler handler = androidModule2.getUiHandler();
                // Case 3 takes a SignalCollector as second, unlike case 0, where SignalCollector
                // comes from the components.
                VideoManager videoManager = (VideoManager) ((SignalCollector) this.second).videoManager.getValue();
                return new VideoPlayerProvider(context2, handler, videoManager);
            default:
                // In the default case the roles change: first is a SignalCollector and second an
                // ApplicationModule.
                FileCache fileCache = (FileCache) ((SignalCollector) this.first).fileCache.getValue();
                ApplicationModule applicationModule3 = (ApplicationModule) this.second;
                Downloader downloader = (Downloader) applicationModule3.downloader.getValue();
                // The AtomicReference itself is passed, so the VideoManager sees later updates to
                // the config instead of a snapshot.
                AtomicReference sdkConfig = applicationModule3.getSdkConfig();
                return new VideoManager(fileCache, downloader, sdkConfig);
        }
    }
}
