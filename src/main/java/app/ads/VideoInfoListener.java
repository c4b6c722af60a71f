/*
 * Media player info listener that sends one info/extra combination to the player's error handling
 * and reports every info event as handled.
 */
package app.ads;

import android.media.MediaPlayer;

import app.util.AndroidUtils;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final VideoPlayer player;

    public VideoInfoListener(VideoPlayer player) {
        this.player = player;
    }

    @Override // android.media.MediaPlayer$OnInfoListener
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        VideoPlayer videoPlayer = this.player;
        AndroidUtils.checkParameterNotNull(videoPlayer, "this$0");
        // Only what 804 or 805 combined with extra -1004 triggers handleError(). All other events
        // are ignored but still return true.
        if ((what == 805 || what == 804) && extra == -1004) {
            videoPlayer.handleError();
            return true;
        }
        return true;
    }
}
