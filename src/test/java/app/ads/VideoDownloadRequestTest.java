/*
 * Tests VideoDownloadRequest, which downloads one video into the cache directory and reports back
 * to VideoCache. A VideoCache subclass records finishDownload and startDownloads calls, so each
 * test can check the order in which completion and errors call back, alongside the cache's maps
 * and files.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoDownloadRequestTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    private VideoCache cache;
    private File videos;

    @Before
    public void setUp() {
        SdkSettings.INSTANCE.application = app;
        FileCache fileCache = new FileCache();
        videos = fileCache.getDirs().videosDir;
        cache = new VideoCache(new CachePolicy(10), fileCache) {
            @Override public void finishDownload(String uri) { calls.add("finish " + uri); }
            @Override public void startDownloads(Object request, int attempt, boolean force) { calls.add("start " + attempt); }
        };
        // Failure callback for the download's uri, which the error path must call and completion
        // must clear.
        cache.getCallbacks().put("u/new.mp4", uri -> calls.add("failed " + uri));
    }

    /**
     * Writes an 8-byte file with the given lastModified and registers it in the video map under
     * its file name, with uri u/ plus the name.
     */
    private Asset asset(String name, long modified) throws Exception {
        File file = new File(videos, name);
        Files.write(file.toPath(), new byte[8]);
        file.setLastModified(modified);
        Asset asset = new Asset("u/" + name, name, file);
        cache.getVideoMap().put(name, asset);
        return asset;
    }

    private VideoDownloadRequest request() {
        return new VideoDownloadRequest(new Reachability(app), new File(videos, "new.mp4"), "u/new.mp4", cache, "app-1");
    }

    @Test
    public void headersCarryAppIdUserAgentAndReachability() {
        // The three headers carry the app id, the device user agent and the reachability status as
        // a decimal string.
        assertEquals("app-1", request().getHeaders().getHeaders().get("X-Chartboost-App"));
        assertEquals(DeviceInfo.getUserAgent(), request().getHeaders().getHeaders().get("X-Chartboost-Client"));
        assertEquals(String.valueOf(new Reachability(app).status()), request().getHeaders().getHeaders().get("X-Chartboost-Reachability"));
    }

    @Test
    public void completionEvictsOldestAssetsWhileOverTheLimitAndStartsTheNext() throws Exception {
        Asset old = asset("old.mp4", 1_000_000);
        asset("new.mp4", 2_000_000);
        cache.getDownloadingUris().add("u/new.mp4");
        // Both files are 8 bytes and old is older by lastModified, 1,000,000 against 2,000,000;
        // under CachePolicy(10) completion deletes only old, clears the tracking sets, then
        // finishes before starting attempt 1.
        request().onComplete(null, null);
        assertFalse(old.getFile().exists());
        assertEquals(List.of("new.mp4"), new ArrayList<>(cache.getVideoMap().keySet()));
        assertTrue(cache.getDownloadingUris().isEmpty());
        assertTrue(cache.getCallbacks().isEmpty());
        assertEquals(List.of("finish u/new.mp4", "start 1"), calls);
    }

    @Test
    public void errorsDeleteThePartFileThenRequeueOfflineOrReportFailure() throws Exception {
        Asset partial = asset("new.mp4", 1_000_000);
        // Being offline deletes the partial file, moves its asset from the map to the retry queue
        // and restarts at attempt 0 without calling finish.
        request().onError(new DownloadError(ErrorType.INTERNET_UNAVAILABLE), null);
        assertFalse(partial.getFile().exists());
        assertTrue(cache.getRetryQueue().contains(partial));
        assertFalse(cache.getVideoMap().containsKey("new.mp4"));
        assertEquals(List.of("start 0"), calls);

        // Re-registering gives the network-failure path a callback to report to; it finishes,
        // reports failed, then restarts at attempt 0.
        cache.getCallbacks().put("u/new.mp4", uri -> calls.add("failed " + uri));
        request().onError(new DownloadError(ErrorType.NETWORK_FAILURE), null);
        assertEquals(List.of("start 0", "finish u/new.mp4", "failed u/new.mp4", "start 0"), calls);
    }
}
