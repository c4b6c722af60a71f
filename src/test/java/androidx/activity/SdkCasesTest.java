/*
 * Runs DispatchRunnable with one kind number per target and checks the effect. Kinds 0 to 3 run on
 * AndroidX objects, 4 to 7 on ad SDK types and 16 to 20 on Firebase types, and one more test
 * covers a timeout posted by TimeoutScheduler. Tests record into the calls list and the static
 * EventTracker.events. The run helper idles the main looper after each dispatch, so posted work
 * finishes before the assertions.
 */
package androidx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.ads.AdContainerView;
import app.ads.AdViewController;
import app.ads.ErrorEvent;
import app.ads.EventTracker;
import app.ads.e4_2;
import app.ads.TimeoutScheduler;
import app.ads.g1_2;
import app.ads.h2;
import app.ads.j1_2;
import com.google.firebase.perf.metrics.AppStartTrace;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** DispatchRunnable's AndroidX, ad-SDK and Firebase cases, each run on the target type it casts to. */
@RunWith(RobolectricTestRunner.class)
public class SdkCasesTest {
    /**
     * Counts invalidateMenu calls so the effect of kind 0 can be checked.
     */
    public static class MenuActivity extends ComponentActivity {
        int menus;

        @Override
        public void invalidateMenu() {
            menus++;
            super.invalidateMenu();
        }
    }

    private final List<String> calls = new ArrayList<>();

    @Before
    public void clearEvents() {
        // EventTracker.events is static, so it is emptied before each test to keep event counts
        // per test.
        EventTracker.events.clear();
    }

    private static void run(Object target, int kind) {
        new DispatchRunnable(target, kind).run();
        // Idling runs whatever the dispatch posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void androidxCasesRefreshTheMenuCallTheirTargetAndRecreate() {
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
        MenuActivity activity = controller.get();
        run(activity, 0);
        assertEquals(1, activity.menus);
        run(new j_2(), 1);
        run(new o_2() {
            @Override
            public void b() {
                calls.add("b");
            }
        }, 2);
        assertEquals(List.of("b"), calls);
        // Kind 3 recreates the activity, so the controller now holds a new instance.
        run(activity, 3);
        assertNotSame(activity, controller.get());
    }

    /** A presenter that records how a request is shown. */
    private e4_2 presenter(boolean online) {
        e4_2 presenter = new e4_2() {
            @Override
            public void a(g1_2 request, g2.a_2 error) {
                calls.add("failed:" + error);
            }

            @Override
            public void c(g1_2 request) {
                calls.add("shown:" + request.b);
            }
        };
        // b returns the online flag. With false, the expected list shows a failure with
        // INTERNET_UNAVAILABLE_AT_SHOW in place of a shown call.
        presenter.b = () -> online;
        // c records its four arguments in order, the last being callback.b.b, which the expected
        // list shows as "home".
        presenter.c = (source, extra, show, callback) -> calls.add("render:" + source + "|" + extra + "|" + show + "|" + callback.b.b);
        presenter.a = new app.ads.a2_2();
        presenter.a.a = new app.ads.a2_2.Type();
        presenter.a.a.c = "interstitial";
        return presenter;
    }

    /**
     * Builds an e2.k_2 whose slot holds the request and whose b is the presenter. The request may
     * be null, as the last run below uses.
     */
    private static e2.k_2 show(g1_2 request, e4_2 presenter) {
        e2.k_2 controller = new e2.k_2();
        controller.a = new e2.k_2.Slot();
        controller.a.j = request;
        controller.b = presenter;
        return controller;
    }

    @Test
    public void adCasesShowOnceTrackedRestartDownloadsPumpTheQueueAndAskForTheProvider() {
        g1_2 request = new g1_2();
        request.b = "home";
        // In the expected order, offline gives the failure, lobby and home each give shown, and
        // home with request.e.v set gives the render call. The null request records nothing.
        run(show(request, presenter(false)), 4);
        g1_2 other = new g1_2();
        other.b = "lobby";
        run(show(other, presenter(true)), 4);
        e2.k_2 online = show(request, presenter(true));
        run(online, 4);
        request.e = new h2();
        request.e.v = true;
        run(online, 4);
        run(show(null, presenter(true)), 4);
        // The run leaves the controller in its presenter's j field.
        assertSame(online, online.b.j);
        assertEquals(List.of("failed:INTERNET_UNAVAILABLE_AT_SHOW", "shown:lobby", "shown:home", "render:||true|home"), calls);
        // The five runs track only two events in all.
        assertEquals(2, EventTracker.events.size());
        ErrorEvent started = EventTracker.events.get(1);
        assertEquals(List.of(1, "show_start", "home", "interstitial"),
                List.of(started.getType(), started.getName(), started.getLocation(), started.getAdType()));

        calls.clear();
        app.ads.r downloads = new app.ads.r() {
            @Override
            public void a(Object request, int attempt, boolean force) {
                calls.add("download:" + request + ":" + attempt + ":" + force);
            }
        };
        // The same object run twice gives attempt 1, then 2, both with a null request and force
        // false.
        run(downloads, 5);
        run(downloads, 5);
        g2.e_2 next = new g2.e_2();
        List<g2.e_2> queue = new ArrayList<>(List.of(next));
        app.ads.k2_2 impressions = new app.ads.k2_2() {
            @Override
            public g2.e_2 f() {
                return queue.isEmpty() ? null : queue.remove(0);
            }

            @Override
            public void b(g2.e_2 impression) {
                calls.add("impression:" + (impression == next));
            }
        };
        // The queue holds one impression. The first run takes and records it; on the second, f
        // returns null and nothing is recorded.
        run(impressions, 6);
        run(impressions, 6);
        Context context = RuntimeEnvironment.getApplication();
        // Kind 7 reaches onProviderInstallFailed here, and the entry checks that a is still the
        // constructor's context.
        run(new app.ads.s2_2(context) {
            @Override
            public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
                calls.add("provider:" + (a == context));
            }
        }, 7);
        assertEquals(List.of("download:null:1:false", "download:null:2:false", "impression:true", "provider:true"), calls);
    }

    @Test
    public void pageLoadTimeoutPostedByTheSchedulerIsTrackedAndReportedUnlessAlreadyShown() {
        // Most collaborators are null. Only the fields N and Q set below are given values.
        AdViewController controller = new AdViewController(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()),
                null, null, null, null, null, null, null) {
            @Override
            public void onInitialized() {
            }

            @Override
            public AdContainerView createView(Context context) {
                return null;
            }

            @Override
            public void f(g2.a_2 error) {
                calls.add("failed:" + error);
                super.f(error);
            }
        };
        g2.e_2 impression = new g2.e_2();
        impression.j = "home";
        impression.a = new app.ads.a2_2();
        impression.a.a = new app.ads.a2_2.Type();
        impression.a.a.c = "banner";
        controller.N = new app.ads.v2_2();
        controller.N.d = () -> impression;
        controller.Q = new a2.a_2();
        TimeoutScheduler scheduler = new TimeoutScheduler(controller);
        // Scheduling twice and idling 15 seconds still yields one failure and one event.
        scheduler.scheduleTimeout();
        scheduler.scheduleTimeout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(List.of("failed:WEB_VIEW_PAGE_LOAD_TIMEOUT"), calls);
        j1_2 event = (j1_2) EventTracker.events.get(0);
        // The timeout event carries type 0, the impression's location and ad type, and the
        // controller's Q as its info.
        assertEquals(List.of(0, "show_timeout_error", "home", "banner", controller.Q),
                List.of(event.getType(), event.getName(), event.getLocation(), event.getAdType(), event.info));
        assertEquals(1, EventTracker.events.size());
    }

    @Test
    public void firebaseCasesQueueWorkRefreshSaveTheQueueReleaseTheTaskAndSendTheStartTrace() {
        List<Runnable> executed = new ArrayList<>();
        w2.l_2 work = new w2.l_2();
        work.d = new x2.l_2() {
            @Override
            public void f(Runnable task) {
                executed.add(task);
            }
        };
        // Kind 16 hands a task to work.d.f instead of running it, and the captured task holds work
        // and 7.
        run(work, 16);
        m3.a_2 queued = (m3.a_2) executed.get(0);
        assertEquals(List.of(work, 7), List.of(queued.a, queued.b));

        run(new i4.c_2() {
            @Override
            public void b(boolean forceRefresh) {
                calls.add("refresh:" + forceRefresh);
            }
        }, 17);
        assertEquals(List.of("refresh:false"), calls);

        m4.v_2 topics = new m4.v_2();
        topics.a = RuntimeEnvironment.getApplication().getSharedPreferences("topics", Context.MODE_PRIVATE);
        topics.b = "queue";
        topics.c = ",";
        topics.d.add("a");
        topics.d.add("b");
        // The queue is saved with the separator after each item, so "a" and "b" with "," give
        // "a,b,".
        run(topics, 18);
        assertEquals("a,b,", topics.a.getString("queue", null));

        m4.g0_2 intent = new m4.g0_2();
        intent.a = new Intent("com.example.MESSAGE");
        // Kind 19 leaves the task from intent.b completed successfully.
        run(intent, 19);
        assertTrue(intent.b.getTask().isSuccessful());

        AppStartTrace trace = new AppStartTrace();
        AppStartTrace.Timer[] marks = new AppStartTrace.Timer[4];
        for (int n = 0; n < 4; n++) {
            marks[n] = new AppStartTrace.Timer();
            // The mark times c are 1000 + n²·10, which gives 1000, 1010, 1040 and 1090.
            marks[n].c = 1000 + n * n * 10;
        }
        trace.h = marks[0];
        trace.i = marks[1];
        trace.j = marks[2];
        trace.k = marks[3];
        b5.v_2 session = new b5.v_2();
        trace.l = () -> session;
        trace.d = new z4.f_2();
        // Sending goes through trace.d.k, which here adds the send task to executed at index 1,
        // after the kind 16 task.
        trace.d.k = executed::add;
        run(trace, 20);
        androidx.emoji2.text.n_2 sent = (androidx.emoji2.text.n_2) executed.get(1);
        proto.a0_2 root = (proto.a0_2) sent.b;
        assertEquals(List.of(trace.d, b5.h_2.FOREGROUND_BACKGROUND), List.of(sent.a, sent.c));
        // The root span starts at the first mark and lasts 1090 − 1000 = 90. Each sub-span runs
        // between adjacent marks: 1000→1010 is 10, 1010→1040 is 30, and 1040→1090 is 50.
        assertEquals(List.of("_as", 1000L, 90L), List.of(root.name, root.startMicros, root.durationMicros));
        assertSame(session, root.session);
        List<String> spans = new ArrayList<>();
        for (proto.a0_2 sub : root.subtraces) {
            spans.add(sub.name + "@" + sub.startMicros + "+" + sub.durationMicros);
        }
        assertEquals(List.of("_astui@1000+10", "_astfd@1010+30", "_asti@1040+50"), spans);
    }
}
