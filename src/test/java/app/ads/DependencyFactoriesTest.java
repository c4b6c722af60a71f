/*
 * Checks the indexed factories that supply shared SDK objects: ExecutorFactory constants return
 * singletons, a main-thread Handler and preconfigured thread pools, and ComponentFactory builds
 * the product chosen by its index from the two modules passed in. Tests write the SdkSettings
 * singleton first because index 0 reads the app id from it, and the last test checks a
 * constructor's named null check.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DependencyFactoriesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void executorFactoryBuildsEachIndexsProduct() {
        // Indexes 0, 1 and 3 return the existing singleton instances, not new objects.
        assertSame(SdkSettings.INSTANCE, ExecutorFactory.FACTORY_0.invoke());
        assertSame(InterstitialCallback.INSTANCE, ExecutorFactory.FACTORY_1.invoke());
        assertSame(BannerCallback.INSTANCE, ExecutorFactory.FACTORY_3.invoke());
        assertSame(Looper.getMainLooper(), ((Handler) ExecutorFactory.FACTORY_6.invoke()).getLooper());
        ScheduledThreadPoolExecutor scheduled = (ScheduledThreadPoolExecutor) ExecutorFactory.FACTORY_14.invoke();
        // getPoolSize counts threads already alive, so 2 here and 4 below hold only if the
        // factories start their core threads up front.
        assertEquals(2, scheduled.getPoolSize());
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ExecutorFactory.FACTORY_15.invoke();
        assertEquals(4, pool.getPoolSize());
        assertTrue(pool.getQueue() instanceof PriorityBlockingQueue);
        // Shutting both pools down keeps their threads from outliving the test.
        scheduled.shutdown();
        pool.shutdown();
    }

    @Test
    public void componentFactoryBuildsEachProductFromItsModules() {
        // SdkContext is built from these singleton fields; the next test shows a null app id makes
        // index 0 throw.
        SdkSettings.INSTANCE.application = app;
        SdkSettings.INSTANCE.appId = "app";
        SdkSettings.INSTANCE.appSignature = "sig";
        AdIdentifier identifier = new AdIdentifier(AdType.INTERSTITIAL, "home", "1");
        SdkContext context = (SdkContext) new ComponentFactory(0, new SdkModule(), identifier).invoke();
        assertEquals("sig", context.getAppSignature());
        assertSame(identifier, context.getAdIdentifier());
        AndroidModule android = new AndroidModule(app);
        ApplicationModule application = new ApplicationModule(android);
        // Each product must share the module's own instance, such as its network service or lazily
        // held session, rather than a fresh one.
        requests.RequestSender sender = (requests.RequestSender) new ComponentFactory(1, new TrackingModule(), application).invoke();
        assertSame(application.getNetworkService(), sender.getNetworkService());
        RequestEnvironment environment = (RequestEnvironment) new ComponentFactory(2, android, application).invoke();
        assertSame(application.session.getValue(), environment.getSession());
        SignalCollector signals = new SignalCollector();
        VideoPlayerProvider player = (VideoPlayerProvider) new ComponentFactory(3, android, signals).invoke();
        assertSame(signals.videoManager.getValue(), player.getVideoManager());
        VideoManager videos = (VideoManager) new ComponentFactory(4, signals, application).invoke();
        assertSame(application.getSdkConfig(), videos.getSdkConfig());
    }

    @Test(expected = NullPointerException.class)
    public void sdkContextNeedsTheAppId() {
        SdkSettings.INSTANCE.appId = null;
        new ComponentFactory(0, new SdkModule(), null).invoke();
    }

    @Test
    public void handlerAdUnitChecksItsDependencies() {
        try {
            // The fifth argument is null; the message names the constructor and parameter, which
            // tells the assertion the check for backgroundExecutorService fired.
            new HandlerAdUnit(new AdUnitLoader(), new AdUnitRenderer(), new Handler(Looper.getMainLooper()), new AtomicReference<>(),
                    null, new AdApiCallbackSender(), new Session(), new WhitespaceTrimmer());
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage().endsWith("HandlerAdUnit.<init>, parameter backgroundExecutorService"));
        }
    }
}
