/*
 * Holds a downloader and a video repository for video assets. The constructor null-checks five
 * arguments but keeps only these two; the time source, UI handler and ad-type traits are not
 * stored.
 */
package app.ads;

import android.os.Handler;

import app.util.AndroidUtils;

public final class VideoAssetLoader {
    public final Downloader downloader;
    public final VideoRepository videoRepository;

    public VideoAssetLoader(Downloader downloader, TimeSource timeSource, VideoRepository videoRepository, Handler uiHandler, AdIdentifier adTypeTraits) {
        AndroidUtils.checkParameterNotNull(downloader, "downloader");
        AndroidUtils.checkParameterNotNull(timeSource, "timeSource");
        AndroidUtils.checkParameterNotNull(videoRepository, "videoRepository");
        AndroidUtils.checkParameterNotNull(uiHandler, "uiHandler");
        AndroidUtils.checkParameterNotNull(adTypeTraits, "adTypeTraits");
        this.downloader = downloader;
        this.videoRepository = videoRepository;
    }
}
