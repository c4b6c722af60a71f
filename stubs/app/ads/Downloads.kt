// Stand-in for the ad SDK's downloader and video cache (ad services are not rebuilt: nothing is fetched): a
// download request with its callbacks, and the cache's maps, queues and counters that a video download updates.
package app.ads

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

enum class RequestPriority { NORMAL }

enum class ErrorType { INTERNET_UNAVAILABLE, NETWORK_FAILURE }

class DownloadError(val type: ErrorType)

class ResponseInfo

class RequestHeaders(val headers: Map<String, String?>, val body: Any?, val contentType: Any?, defaultsMask: Int, marker: Int)

open class DownloadRequest(val method: String, val uri: String, val priority: RequestPriority, val outputFile: File) {
    var requestMode = 0
    open fun getHeaders() = RequestHeaders(emptyMap(), null, null, 0, 0)
    open fun onComplete(response: Any?, responseInfo: ResponseInfo?) {}
    open fun onProgress(uri: String, location: Long) {}
    open fun onError(error: DownloadError, responseInfo: ResponseInfo?) {}
}

class Asset(val uri: String, val filename: String, val file: File?)

class CachePolicy(val maxBytes: Long)

interface DownloadCallback {
    fun onFailure(uri: String)
}

open class VideoCache(val policy: CachePolicy, val fileCache: FileCache?) {
    val videoMap: MutableMap<String, Asset?> = LinkedHashMap()
    val retryQueue = ConcurrentLinkedQueue<Asset>()
    val downloadingUris: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val callbacks: MutableMap<String, DownloadCallback> = ConcurrentHashMap()
    var attemptCounter = AtomicInteger()

    fun canBeDeleted(asset: Asset) = asset.uri !in downloadingUris
    fun findAsset(name: String) = videoMap[name]
    open fun finishDownload(uri: String) {}
    open fun startDownloads(request: Any?, attempt: Int, force: Boolean) {}
    open fun onDownloadProgress(uri: String, name: String, bytes: Long, extra: Any?) {}
}
