/*
 * Shows a video ad. A full-size black FrameLayout holds the SurfaceView, and the base view's
 * content is layered above it. Construction then records the start time and requested orientation
 * on the primary scheduler's protocol and starts its timeout.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import app.util.AndroidUtils;

public final class VideoAdView extends BaseAdView {
    public final FrameLayout layout = new FrameLayout(getContext());
    public final SurfaceView surfaceView;

    public VideoAdView(Context context, String callbackId, TimeoutScheduler primary, TimeoutScheduler secondary, ViewProtocol protocol, Handler handler, String className, SurfaceView surfaceView) {
        super(context, callbackId, primary, secondary, protocol, handler, className);
        AndroidUtils.checkParameterNotNull(context, "context");
        AndroidUtils.checkParameterNotNull(protocol, "protocol");
        this.surfaceView = surfaceView;
        // The field is assigned before this check, but a null surface still stops construction, so
        // no instance exists without one.
        if (surfaceView == null) {
            throw new IllegalStateException("SurfaceView is not ready. Cannot display video.".toString());
        }
        // -1 is MATCH_PARENT for width and height, and -16777216 is opaque black (0xFF000000).
        layout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        layout.setBackgroundColor(-16777216);
        addView(layout);
        layout.addView(surfaceView);
        // Added after the video layout so that contentView draws on top of the surface.
        addView(contentView);
        long createRefs2 = System.currentTimeMillis();
        ViewProtocol protoActivity = primary.activity;
        protoActivity.startTimeMillis = createRefs2;
        Context rootView = protoActivity.context;
        // Becomes -1 (SCREEN_ORIENTATION_UNSPECIFIED) when the protocol's context is not an
        // Activity.
        protoActivity.requestedOrientation = rootView instanceof Activity ? ((Activity) rootView).getRequestedOrientation() : -1;
        primary.scheduleTimeout();
    }
}
