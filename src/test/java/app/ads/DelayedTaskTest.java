/*
 * Exercises DelayedTask, a Runnable whose constructor overload picks the job it runs: loading an
 * ad, opening a click URL, starting the SDK, or scheduling a transport event. Each test builds the
 * collaborators, calls run() directly on the test thread, and compares what they recorded in the
 * results list, which JUnit recreates for every test method.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.backends.Backend;
import app.cct.HttpBackend;
import app.clicks.ClickHandler;
import app.errorcodes.StartErrorCode;
import app.errors.StartError;
import app.lambdas.ObjectHolder;
import app.persistence.EventStore;
import app.publicads.Ad;
import app.publicads.Banner;
import app.scheduling.EventScheduler;
import app.transport.TransportEvent;
import app.transport.TransportTarget;
import com.google.ads.mediation.chartboost.d_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DelayedTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> results = new ArrayList<>();
    /**
     * Records "started" for a null error and the error's code otherwise, so successes and failures
     * land in one ordered list.
     */
    private final d_2 onStarted = new d_2() {
        @Override public void a(StartError error) { results.add(error == null ? "started" : error.getCode()); }
    };

    @Test
    public void loadPassesTheBidResponseAndABannersSize() {
        // Stub manager that turns each load into location:bid:WxH text, with - when no banner data
        // arrives.
        AdUnitManager manager = new AdUnitManager() {
            @Override public void load(String location, AdLoader loader, String bid, BannerData banner) {
                results.add(location + ":" + bid + ":" + (banner == null ? "-" : banner.getWidth() + "x" + banner.getHeight()));
            }
        };
        ObjectHolder bid = new ObjectHolder();
        bid.value = "bid-1";
        // A plain Ad yields no banner data, so the first entry ends in -, while the 320 by 50
        // Banner yields 320x50; both runs share one bid holder.
        new DelayedTask(new Ad() {}, new AdLoader(manager), "home", bid, 0).run();
        new DelayedTask(new Banner(app, 320, 50), new AdLoader(manager), "top", bid, 0).run();
        assertEquals(List.of("home:bid-1:-", "top:bid-1:320x50"), results);
    }

    @Test
    public void clickOpensTheUrlAndSwallowsFailures() {
        ClickHandler handler = new ClickHandler(new UrlOpener());
        new DelayedTask(handler, app, null, "https://example.com/offer").run();
        // Robolectric records the started activity instead of launching it, so its data string
        // shows which URL was opened.
        assertEquals("https://example.com/offer", shadowOf(app).getNextStartedActivity().getDataString());
        // A handler built on a plain Object cannot open anything; the test passes only if run()
        // keeps that failure from escaping.
        new DelayedTask(new ClickHandler(new Object()), app, null, "x").run();
    }

    @Test
    public void startRunsOnceThenCompletesLaterCallersAndReportsInternalErrors() {
        SdkInitializer initializer = new SdkInitializer();
        SdkStarter starter = new SdkStarter(app, initializer);
        new DelayedTask(starter, "app-1", "sig-1", onStarted).run();
        assertEquals("app-1", SdkSettings.INSTANCE.appId);
        new DelayedTask(starter, "app-1", "sig-1", onStarted).run();
        // starting is set true only before the third call; the three calls produce two started
        // results and one callback held in startCallbacks.
        initializer.starting = true;
        new DelayedTask(starter, "app-1", "sig-1", onStarted).run();
        assertEquals(List.of("started", "started"), results);
        assertEquals(1, initializer.startCallbacks.size());

        SdkInitializer failing = new SdkInitializer() {
            @Override public void prepare() { throw new IllegalStateException("no config"); }
        };
        // A prepare() that throws reaches the callback as StartErrorCode.INTERNAL instead of
        // escaping run().
        new DelayedTask(new SdkStarter(app, failing), "app-1", "sig-1", onStarted).run();
        assertEquals(List.of("started", "started", StartErrorCode.INTERNAL), results);
    }

    @Test
    public void scheduleStoresTheEventThroughItsBackendOrReportsWhy() {
        EventStore store = new EventStore();
        TransportEvent event = new TransportEvent("e");
        EventScheduler scheduler = new EventScheduler(Map.of("cct", new HttpBackend(), "plain", new Backend() {}), store);
        // The cct target goes through the registered HttpBackend, which puts the event in the
        // store, and its callback receives null.
        new DelayedTask(scheduler, new TransportTarget("cct"), (app.transportapi.ScheduleCallback) results::add, event, 3).run();
        assertSame(event, store.getEvents().get(0).getSecond());
        new DelayedTask(scheduler, new TransportTarget("none"), (app.transportapi.ScheduleCallback) results::add, event, 3).run();
        new DelayedTask(scheduler, new TransportTarget("plain"), (app.transportapi.ScheduleCallback) results::add, event, 4).run();
        assertEquals(null, results.get(0));
        // An unregistered name and a backend of the wrong type both reach the callback as
        // exceptions, the second a ClassCastException.
        assertEquals("Transport backend 'none' is not registered", ((Exception) results.get(1)).getMessage());
        assertTrue(results.get(2) instanceof ClassCastException);
    }
}
