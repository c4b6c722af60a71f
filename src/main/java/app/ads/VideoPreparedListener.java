/*
 * When the media player finishes preparing, records the duration, sizes the video to the surface
 * and informs the video protocol. It then derives a buffer ratio and starts playback if playback
 * was requested earlier.
 */
package app.ads;

import android.media.MediaPlayer;
import android.view.View;

import app.logging.SdkLog;
import app.util.AndroidUtils;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
        public final VideoPlayer player;

    public VideoPreparedListener(VideoPlayer player) {
        super();
        this.player = player;
    }

    @Override  // android.media.MediaPlayer$OnPreparedListener
    public final void onPrepared(MediaPlayer mp) {
        VideoPlayer videoPlayer = this.player;
        AndroidUtils.checkParameterNotNull(videoPlayer, "this$0");
        AndroidUtils.checkNotNullWithMessage(mp, "mp");
        // Cleared first, so the player no longer counts as preparing while the rest of this method
        // runs.
        videoPlayer.preparing = false;
        int duration = mp.getDuration();
        View surface = videoPlayer.surfaceView;
        int height = 0;
        // A missing surface gives 0 for both width and height, so resize(0, 0) is called.
        int width = surface == null ? 0 : surface.getWidth();
        View surfaceForHeight = videoPlayer.surfaceView;
        if(surfaceForHeight != null) {
            height = surfaceForHeight.getHeight();
        }

        videoPlayer.resize(width, height);
        VideoProtocol protocol = videoPlayer.protocol;
        if(protocol != null) {
            SdkLog.info("VideoProtocol", "onVideoDisplayPrepared ready to receive signal from template");
            protocol.state = protocol.computeState();
            protocol.videoDuration = duration;
            protocol.onVideoPrepared();
        }

        // Set only after the protocol has been notified.
        videoPlayer.prepared = true;
        long fileSize = videoPlayer.fileSize;
        if(fileSize > 0L && duration > 0) {
            // Example: a fileSize of 2,000,000 and a duration of 60,000 ms give megabytes = 2.0.
            // Then 2.0/1000 = 0.002, divided by (1.0*0.0075) = 0.2667, divided by 16 = about
            // 0.0167. A size or duration of 0 or less leaves bufferRatio unchanged.
            float megabytes = ((float)fileSize) / 1000000f;
            videoPlayer.bufferRatio = megabytes / 1000f / (((float)duration) / 60000f * 0.0075f) / (megabytes * 8f);
        }

        if(videoPlayer.playWhenReady) {
            videoPlayer.play();
        }
    }
}
