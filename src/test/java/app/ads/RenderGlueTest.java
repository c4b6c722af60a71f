/*
 * Tests the pieces that connect video playback and web views to their controller. A stub
 * VideoPlayer records resize, play and error calls in order, and WebViewBaseLoader instances get
 * only a main-looper handler and an optional JavascriptBridge. Tests drive listeners and tasks
 * directly and advance Robolectric's main looper by hand to reach scheduled timeouts.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RenderGlueTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    private final VideoPlayer player = new VideoPlayer() {
        @Override public void handleError() { calls.add("error"); }
        @Override public void resize(int width, int height) { calls.add("resize"); }
        @Override public void play() { calls.add("play"); }
    };

    /**
     * Builds a controller from a main-looper handler and the given bridge, passing null for every
     * other dependency.
     */
    private WebViewBaseLoader controller(Context context, JavascriptBridge bridge) {
        return new WebViewBaseLoader(context, new Handler(Looper.getMainLooper()), null, null, bridge, null, null, null, null);
    }

    @Test
    public void preparedVideoSizesReportsBufferRatioAndPlays() {
        player.surfaceView = new View(app);
        player.protocol = new VideoProtocol() {
            @Override public int computeState() { return 3; }
            @Override public void onVideoPrepared() { calls.add("prepared"); }
        };
        player.fileSize = 2_000_000;
        player.playWhenReady = true;
        // The listener resizes, tells the protocol the video is prepared, then plays because
        // playWhenReady is set; the state comes from computeState and the duration from the
        // MediaPlayer.
        new VideoPreparedListener(player).onPrepared(new MediaPlayer() {
            @Override public int getDuration() { return 60_000; }
        });
        assertEquals(List.of("resize", "prepared", "play"), calls);
        assertFalse(player.preparing);
        assertTrue(player.prepared);
        assertEquals(3, player.protocol.state);
        assertEquals(60_000, player.protocol.videoDuration);
        // With fileSize 2,000,000 and a 60,000 ms duration the expected ratio is 0.002 / 0.0075 /
        // 16, about 0.0167.
        assertEquals(0.002f / 0.0075f / 16f, player.bufferRatio, 1e-6f);
    }

    @Test
    public void onlyAnIoTimeoutInfoIsAnError() {
        VideoInfoListener listener = new VideoInfoListener(player);
        // onInfo returns true for all three pairs, yet only one of them leads to handleError.
        assertTrue(listener.onInfo(null, 701, -1004));
        assertTrue(listener.onInfo(null, 805, -1004));
        assertTrue(listener.onInfo(null, 804, 0));
        assertEquals(List.of("error"), calls);
    }

    @Test
    public void videoViewStampsTheControllerAndItsPageLoadTimesOutAfter15Seconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The view copies the activity's requested orientation to the controller, so it is set
        // before the view is built.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        WebViewBaseLoader controller = controller(activity, null);
        TimeoutScheduler scheduler = new TimeoutScheduler(controller);
        VideoAdView view = new VideoAdView(activity, "cb", scheduler, null, controller, null, "video", new SurfaceView(activity));
        assertEquals(2, view.getChildCount());
        assertTrue(controller.startTimeMillis > 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.requestedOrientation);
        // Advancing the paused main looper 14 seconds leaves the timeout unfired; one more second,
        // 15 in total, fires it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertFalse(controller.i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(controller.i);
    }

    @Test(expected = IllegalStateException.class)
    public void videoViewNeedsASurface() {
        WebViewBaseLoader controller = controller(app, null);
        // Passing null for the last argument, the surface, must throw IllegalStateException.
        new VideoAdView(app, "cb", new TimeoutScheduler(controller), null, controller, null, "video", null);
    }

    @Test
    public void webViewGoesForegroundAndBackgroundThroughTheBridge() {
        JavascriptBridge bridge = new JavascriptBridge() {
            @Override public void dispatch(String event, AdWebView webView) { calls.add(event); }
        };
        WebViewBaseLoader controller = controller(app, bridge);
        AdContainerView view = controller.createView(app);
        // Mode 0 dispatches onForeground and resumes the WebView, mode 1 dispatches onBackground
        // and pauses it; with a null bridge nothing is dispatched, so the list stays at two.
        new ForegroundBackgroundTask(controller, view, 0).run();
        new ForegroundBackgroundTask(controller, view, 1).run();
        new ForegroundBackgroundTask(controller(app, null), view, 0).run();
        assertEquals(List.of("onForeground", "onBackground"), calls);
        assertTrue(shadowOf(view.webView).wasOnResumeCalled());
        assertTrue(shadowOf(view.webView).wasOnPauseCalled());
    }
}
