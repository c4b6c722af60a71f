/*
 * Downloads one video asset with a GET request at normal priority into a given file and keeps the
 * shared VideoCache in step with the result. getHeaders adds the app id, user agent and
 * reachability code to the request. On success the video folder is trimmed to its size limit, the
 * URI's bookkeeping is cleared and the next downloads are started. On error the partial file is
 * deleted and the asset is either queued for retry or reported as failed. Every callback does
 * nothing when videoCache is null.
 */
package app.ads

import app.util.DownloadComparator
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

class VideoDownloadRequest(
    val reachability: Reachability?,
    file: File,
    uri: String,
    val videoCache: VideoCache?,
    val appId: String,
) :
    DownloadRequest("GET", uri, RequestPriority.NORMAL, file) {
    init {
        requestMode = 1
    }

    override fun getHeaders(): RequestHeaders {
        val headers = HashMap<String, String?>()
        headers["X-Chartboost-App"] = appId
        headers["X-Chartboost-Client"] = DeviceInfo.getUserAgent()
        // A null reachability is reported as status 0.
        headers["X-Chartboost-Reachability"] =
            ReachabilityCodes.toString(reachability?.status() ?: 0)
        return RequestHeaders(headers, null, null, 13, 0)
    }

    override fun onComplete(response: Any?, responseInfo: ResponseInfo?) {
        val cache = videoCache ?: return
        val policy = cache.policy
        val fileCache = cache.fileCache
        // While the video folder is over its size limit, delete deletable assets in comparator order
        if (fileCache != null && FileCache.sizeOf(fileCache.dirs.videosDir) >= policy.maxBytes) {
            val videoMap = cache.videoMap
            // Sorting copies the values into a new list, so removing entries from videoMap inside
            // the loop does not disturb this iterator; the loop ends when the folder fits or the
            // list runs out.
            val iterator = videoMap.values.sortedWith(DownloadComparator(2)).iterator()
            do {
                if (!iterator.hasNext()) break
                val asset = iterator.next()
                if (asset != null && cache.canBeDeleted(asset)) {
                    val file = asset.file
                    if (file != null && file.exists() && file.delete()) {
                        // The map entry is dropped only after the file was really deleted.
                        videoMap.remove(asset.filename)
                    }
                }
            } while (FileCache.sizeOf(fileCache.dirs.videosDir) >= policy.maxBytes)
        }
        cache.downloadingUris.remove(uri)
        cache.callbacks.remove(uri)
        // The counter is replaced before startDownloads reads it, so the next batch begins at 1.
        cache.attemptCounter = AtomicInteger(1)
        cache.finishDownload(uri)
        cache.startDownloads(null, cache.attemptCounter.get(), false)
    }

    override fun onProgress(uri: String, location: Long) =
        videoCache?.onDownloadProgress(uri, outputFile.name, location, null) ?: Unit

    override fun onError(error: DownloadError, responseInfo: ResponseInfo?) {
        val cache = videoCache ?: return
        val name = outputFile.name
        val asset = cache.findAsset(name)
        asset?.file?.delete()
        val callbacks = cache.callbacks
        // A lost connection keeps the asset for a later retry without calling finishDownload or
        // the failure callback; any other error ends the download and notifies the URI's callback.
        if (error.type as ErrorType? == ErrorType.INTERNET_UNAVAILABLE) {
            if (asset != null) {
                cache.retryQueue.add(asset)
            }
        } else {
            cache.finishDownload(uri)
            callbacks[uri]?.onFailure(uri)
        }
        callbacks.remove(uri)
        cache.videoMap.remove(name)
        cache.startDownloads(null, cache.attemptCounter.get(), false)
        cache.downloadingUris.remove(uri)
    }
}
