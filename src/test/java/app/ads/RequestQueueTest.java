/*
 * Tests how RequestDispatcher takes its app id and runs requests on the priority pool, and how
 * InstallRequestCallback reports a failed install request. Both read the SdkSettings singleton, so
 * each test sets its fields before building anything.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.os.Handler;
import android.os.Looper;

import kotlin.UninitializedPropertyAccessException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class RequestQueueTest {
    private RequestDispatcher dispatcher(ThreadPoolExecutor pool) {
        // Each call builds a fresh scheduled executor from FACTORY_14, while the priority pool
        // comes from the caller so one pool can be shared and counted.
        return new RequestDispatcher((ScheduledExecutorService) ExecutorFactory.FACTORY_14.invoke(), new SessionStore(),
                new RequestSettings(), new EventSink(), new Handler(Looper.getMainLooper()), pool);
    }

    @Test
    public void dispatcherNeedsTheAppIdThenQueuesARequestTaskOnThePriorityPool() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ExecutorFactory.FACTORY_15.invoke();
        SdkSettings.INSTANCE.appId = null;
        try {
            dispatcher(pool);
            fail();
        } catch (UninitializedPropertyAccessException e) {
            // The dispatcher reads the app id while being constructed, so an unset id fails there
            // with a lateinit error.
            assertEquals("lateinit property _appId has not been initialized", e.getMessage());
        }
        SdkSettings.INSTANCE.appId = "app";
        RequestDispatcher dispatcher = dispatcher(pool);
        assertEquals("app", dispatcher.appId);
        dispatcher.execute(new NetworkRequest("/install"));
        dispatcher.execute(new NetworkRequest("/config"));
        // Shutting down and awaiting termination lets both queued tasks finish, so the completed
        // count is exact.
        pool.shutdown();
        pool.awaitTermination(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, pool.getCompletedTaskCount());
    }

    @Test
    public void installFailureIsTracked() {
        SdkSettings.INSTANCE.application = RuntimeEnvironment.getApplication();
        SdkSettings.INSTANCE.appId = "app";
        ApplicationModule module = new ApplicationModule(new AndroidModule(RuntimeEnvironment.getApplication()));
        new InstallRequestCallback(module.getNetworkService(), module.getRequestBodyBuilder())
                .onFailure(new NetworkRequest("/install"), new network.RequestError("timeout"));
        // EventTracker.events is static and keeps earlier events, so the newest entry is read from
        // the end.
        ErrorEvent event = EventTracker.events.get(EventTracker.events.size() - 1);
        assertEquals("install_request_error", event.getName());
        assertEquals("timeout", event.getMessage());
        assertEquals(2, event.getType());
    }
}
