/*
 * Zero-argument factory lambdas, one per index. Depending on the index, invoke() returns a shared
 * singleton, a new service object, a main-looper Handler or a freshly started thread pool. Indices
 * 1 to 3 go through callback() to pick one of three ad-format callback singletons. The
 * constructing cases build a new object on every call, so any reuse is up to the caller.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import app.functions.Callback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.util.AndroidUtils;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One instance per index 0 to 15; invoke() picks what to build from the index.
 */
public final class ExecutorFactory extends Lambda<Object> implements Function0<Object> {
        public static final app.ads.ExecutorFactory FACTORY_0 = new ExecutorFactory(0);
        public static final ExecutorFactory FACTORY_1 = new ExecutorFactory(1);
        public static final app.ads.ExecutorFactory FACTORY_10 = new ExecutorFactory(10);
        public static final ExecutorFactory FACTORY_11 = new ExecutorFactory(11);
        public static final ExecutorFactory FACTORY_12 = new ExecutorFactory(12);
        public static final ExecutorFactory FACTORY_13 = new ExecutorFactory(13);
        public static final ExecutorFactory FACTORY_14 = new ExecutorFactory(14);
        public static final ExecutorFactory FACTORY_15 = new ExecutorFactory(15);
        public static final app.ads.ExecutorFactory FACTORY_2 = new ExecutorFactory(2);
        public static final ExecutorFactory FACTORY_3 = new ExecutorFactory(3);
        public static final ExecutorFactory FACTORY_4 = new ExecutorFactory(4);
        public static final app.ads.ExecutorFactory FACTORY_5 = new ExecutorFactory(5);
        public static final ExecutorFactory FACTORY_6 = new ExecutorFactory(6);
        public static final ExecutorFactory FACTORY_7 = new ExecutorFactory(7);
        public static final ExecutorFactory FACTORY_8 = new ExecutorFactory(8);
        public static final app.ads.ExecutorFactory FACTORY_9 = new ExecutorFactory(9);
        /**
         * Any value outside 0 to 14 falls into the default case of invoke() and builds the
         * four-thread pool.
         */
        public final int index;

    public ExecutorFactory(int index) {
        // Arity 0 is passed to the Kotlin Lambda base, matching Function0.
        super(0);
        this.index = index;
    }

    @Override 
    public final Object invoke() {
        switch(this.index) {
            case 0: {
                return SdkSettings.INSTANCE;
            }
            
            case 1: {
                // Indices 1, 2 and 3 return the interstitial, rewarded and banner callbacks
                // respectively, via callback().
                return this.callback();
            }
            
            case 2: {
                return this.callback();
            }
            
            case 3: {
                return this.callback();
            }
            
            case 4: {
                return ServiceRegistry.INSTANCE;
            }
            
            case 5: {
                return new NetworkMonitor();
            }
            
            case 6: {
                // The Handler is bound to the main looper, and the result is null-checked before
                // it is returned.
                Handler handler = Handlers.createAsync(Looper.getMainLooper());
                AndroidUtils.checkNotNullWithMessage(handler, "createAsync(Looper.getMainLooper())");
                return handler;
            }
            
            case 7: {
                return new PrivacyStore();
            }
            
            case 8: {
                return new SessionStore();
            }
            
            case 9: {
                return new ConsentManager();
            }
            
            case 10: {
                return new EventSink();
            }
            
            case 11: {
                return new FileCache();
            }
            
            case 12: {
                return new TemplateStore();
            }
            
            case 13: {
                return new TimeSource();
            }
            
            case 14: {
                // Scheduled pool with two core threads from WorkerThreadFactory, started eagerly
                // so the first scheduled task does not wait for a thread to be created.
                ScheduledThreadPoolExecutor scheduledExecutor = new ScheduledThreadPoolExecutor(2, new WorkerThreadFactory());
                scheduledExecutor.prestartAllCoreThreads();
                return scheduledExecutor;
            }
            
            default: {
                // Fixed pool of four threads; the 10-second keep-alive does not shrink it, because
                // core size equals max size. All core threads are prestarted, so execute() queues
                // every task, and tasks must therefore be Comparable for the
                // PriorityBlockingQueue.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 10, TimeUnit.SECONDS, new PriorityBlockingQueue<>());
                executor.prestartAllCoreThreads();
                return executor;
            }
        }
    }

    public final Callback callback() {
        switch(this.index) {
            case 1: {
                return InterstitialCallback.INSTANCE;
            }

            case 2: {
                return RewardedCallback.INSTANCE;
            }

            // Index 3, and any other index that reaches here, yields the banner callback.
            default: {
                return BannerCallback.INSTANCE;
            }
        }
    }
}
