/*
 * One Runnable type carries four untyped slots plus a kind code, and run() casts the slots back to
 * the types that kind expects. Kind 0 loads an ad through the loader's AdUnitManager. Kind 1 opens
 * a click through the click handler's UrlOpener. Kind 2 starts the SDK through the starter's
 * SdkInitializer. Any other kind schedules a transport event through an EventScheduler. Whichever
 * constructor is used must put each object in the slot its kind reads, or run() fails with a
 * ClassCastException.
 */
package app.ads;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import app.backends.Backend;
import app.cct.HttpBackend;
import app.clicks.ClickHandler;
import app.errorcodes.StartErrorCode;
import app.errors.StartError;
import app.lambdas.ObjectHolder;
import app.mediation.MediationInfo;
import app.persistence.EventStore;
import app.publicads.Ad;
import app.publicads.Banner;
import app.scheduling.EventScheduler;
import app.scheduling.PersistEventTask;
import app.startup.LibraryActivator;
import app.synchronization.SyncGuard;
import app.transport.TransportEvent;
import app.transport.TransportTarget;
import app.transportapi.ScheduleCallback;
import app.util.AndroidUtils;

import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

public final class DelayedTask implements Runnable {
        // Selects which of the tasks in run() is performed.
        public final int kind;
        public final Object owner;
        public final Object extra;
        public final Object source;
        public final Object payload;

    /**
     * Kind 2: appId goes into extra and appSignature into source, which are the slots case 2 reads
     * them from.
     */
    public DelayedTask(SdkStarter starter, String appId, String appSignature, com.google.ads.mediation.chartboost.d_2 onStarted) {
        super();
        this.kind = 2;
        this.owner = starter;
        this.extra = appId;
        this.source = appSignature;
        this.payload = onStarted;
    }

    /**
     * Kind 1: context goes into source, mediation into payload and appId into extra, matching the
     * casts in case 1.
     */
    public DelayedTask(ClickHandler clickHandler, Context context, MediationInfo mediation, String appId) {
        super();
        this.kind = 1;
        this.owner = clickHandler;
        this.source = context;
        this.payload = mediation;
        this.extra = appId;
    }

    /**
     * Generic form for kind 0 and the default case, where the caller fixes the slot layout. For
     * example, kind 0 needs owner=Ad, source=AdLoader, extra=location and payload=an ObjectHolder
     * whose value is the bid response string.
     */
    public DelayedTask(Object owner, Object source, Object extra, Object payload, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.source = source;
        this.extra = extra;
        this.payload = payload;
    }

    @Override 
    public final void run() {
        switch(this.kind) {
            case 0: {
                Ad ad = (Ad)this.owner;
                AdLoader loader = (AdLoader)this.source;
                String location = (String)this.extra;
                ObjectHolder decodedBidResponse = (ObjectHolder)this.payload;
                AndroidUtils.checkParameterNotNull(ad, "$ad");
                AndroidUtils.checkParameterNotNull(loader, "this$0");
                AndroidUtils.checkParameterNotNull(location, "$location");
                AndroidUtils.checkParameterNotNull(decodedBidResponse, "$decodedBidResponse");
                // A Banner is also treated as a ViewGroup: the ad is cast to ViewGroup and wrapped
                // with its width and height in BannerData. Every other ad loads with null banner
                // data.
                boolean isBanner = ad instanceof Banner;
                AdUnitManager manager = loader.adUnitManager;
                if(isBanner) {
                    Banner banner = (Banner)ad;
                    manager.load(location, loader, (String)decodedBidResponse.value, new BannerData((ViewGroup)ad, banner.getBannerWidth(), banner.getBannerHeight()));
                }
                else {
                    manager.load(location, loader, (String)decodedBidResponse.value, null);
                }

                return;
            }

            case 1: {
                ((ClickHandler)this.owner).getClass();
                // Any exception from open() is caught here, so it ends this task instead of
                // propagating out of run().
                try {
                    ((UrlOpener)((ClickHandler)this.owner).opener).open(((Context)this.source), ((MediationInfo)this.payload), ((String)this.extra));
                }
                catch(Exception exception) {
                    AndroidUtils.checkParameterNotNull("open openOnUiThread Runnable.run: " + exception, "msg");
                }

                return;
            }

            case 2: {
                SdkStarter starter = (SdkStarter)this.owner;
                String appId = (String)this.extra;
                String appSignature = (String)this.source;
                com.google.ads.mediation.chartboost.d_2 onStarted = (com.google.ads.mediation.chartboost.d_2)this.payload;
                AndroidUtils.checkParameterNotNull(starter, "this$0");
                AndroidUtils.checkParameterNotNull(appId, "$appId");
                AndroidUtils.checkParameterNotNull(appSignature, "$appSignature");
                AndroidUtils.checkParameterNotNull(onStarted, "$onStarted");
                // Activation runs on every kind-2 run, before the initializer lock is taken.
                LibraryActivator.activate(starter.context);
                SdkInitializer initializer = starter.initializer;
                // All start requests serialize on the initializer, so its callback list and its
                // starting flag change together.
                synchronized(initializer) {
                    try {
                        // Every caller's callback is queued, even while a start is already under
                        // way. Only the first caller, which sees starting as false, drives
                        // prepare() and the start.
                        initializer.startCallbacks.add(new AtomicReference<>(onStarted));
                        if(!initializer.starting) {
                            initializer.starting = true;
                            initializer.prepare();
                            // If the initializer is already initialized, completion is signalled
                            // at once with no error. Otherwise start(appId, appSignature) performs
                            // the start.
                            if(initializer.initialized) {
                                initializer.completeStart(null);
                                initializer.initialized = true;
                                initializer.onStarted();
                            }
                            else {
                                initializer.start(appId, appSignature);
                            }

                            // The COPPA warning is logged only when no "coppa" privacy standard is
                            // stored and initialization has not completed.
                            if(initializer.privacyApi.getPrivacyStandard("coppa") == null && !initializer.initialized) {
                                Log.w("SdkInitializer", "COPPA is not set. If this app is child directed, please use \u00B4addDataUseConsent(android.content.Context, com.chartboost.sdk.Privacy.model.COPPA)\u00B4 to set the correct value.");
                            }
                        }
                    }
                    catch(Exception exception) {
                        AndroidUtils.checkParameterNotNull("Cannot initialize Chartboost sdk due to internal error " + exception, "msg");
                        // Any exception inside the lock completes the start with an INTERNAL
                        // StartError instead of propagating.
                        initializer.completeStart(new StartError(StartErrorCode.INTERNAL, exception));
                    }
                }

                return;
            }

            default: {
                EventScheduler scheduler = (EventScheduler)this.owner;
                TransportTarget target = (TransportTarget)this.source;
                ScheduleCallback callback = (ScheduleCallback)this.extra;
                TransportEvent event = (TransportEvent)this.payload;
                Logger logger = EventScheduler.LOGGER;
                try {
                    // Backends are looked up by the target's backend name. An unknown name is
                    // reported to the callback as an IllegalArgumentException rather than thrown.
                    Backend backend = scheduler.backendRegistry.get(target.backendName);
                    if(backend == null) {
                        String message = String.format("Transport backend '%s' is not registered", target.backendName);
                        logger.warning(message);
                        callback.onScheduled(new IllegalArgumentException(message));
                    }
                    else {
                        // The backend, cast to HttpBackend, decorates the event before it is
                        // persisted.
                        TransportEvent decorated = ((HttpBackend)backend).decorate(event);
                        SyncGuard guard = scheduler.guard;
                        // Persistence runs inside the guard's critical section, and the callback
                        // receives null (success) only after that section returns.
                        PersistEventTask task = new PersistEventTask(scheduler, target, decorated, 0);
                        ((EventStore)guard).runCriticalSection(task);
                        callback.onScheduled(null);
                    }
                }
                catch(Exception exception) {
                    // Failures are logged and passed to the callback rather than thrown out of
                    // run().
                    logger.warning("Error scheduling event " + exception.getMessage());
                    callback.onScheduled(exception);
                }

                return;
            }
        }
    }
}
