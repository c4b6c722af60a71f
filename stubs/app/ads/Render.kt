// Stand-in for the ad SDK's render stack (web templates, JS bridge, video player; not rebuilt): the view
// protocol under DispatchRunnable's timeout view c3_2, the controller on it, the container views with their web view, and
// the video player and protocol, whose actions do nothing here.
package app.ads

import android.content.Context
import android.os.Handler
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import app.core.AdUnitSettings
import app.mediation.MediationInfo

open class ViewProtocol(@JvmField val context: Context) : c3_2() {
    @JvmField var startTimeMillis = 0L
    @JvmField var requestedOrientation = 0
}

abstract class AdViewController(
    context: Context, @JvmField val handler: Handler, val adUnitSettings: AdUnitSettings?, val dispatcher: RequestDispatcher?,
    @JvmField val bridge: JavascriptBridge?, val templateLoader: TemplateLoader?, val impressionRecorder: ImpressionRecorder?,
    val viewabilityTracker: ViewabilityTracker?, val mediation: MediationInfo?
) : ViewProtocol(context) {
    @JvmField var html: String? = null
    @JvmField var viewProtocol: ViewProtocol? = this
    @JvmField var templateData: Any? = null
    @JvmField var location: String? = null
    var error: String? = null

    fun onError(message: String) {
        error = message
    }

    abstract fun onInitialized()
    abstract fun createView(context: Context): AdContainerView?
}

class AdWebView(context: Context) : WebView(context)

open class AdContainerView(context: Context) : FrameLayout(context) {
    @JvmField var webView: AdWebView? = null
}

class WebViewBase(
    context: Context, html: String?, val protocol: ViewProtocol?, val templateData: Any?, val controller: AdViewController,
    handler: Handler, val location: String?
) : AdContainerView(context) {
    init {
        webView = AdWebView(context).also { addView(it) }
    }
}

open class JavascriptBridge {
    open fun dispatch(event: String, webView: AdWebView) {}
}

class TemplateLoader

class ImpressionRecorder

class ViewabilityTracker

open class BaseAdView(
    context: Context, val callbackId: String?, val primary: TimeoutScheduler, val secondary: TimeoutScheduler?,
    val protocol: ViewProtocol, handler: Handler?, val className: String?
) : FrameLayout(context) {
    @JvmField val contentView = FrameLayout(context)
}

open class VideoProtocol {
    @JvmField var state = 0
    @JvmField var videoDuration = 0
    open fun computeState() = state
    open fun onVideoPrepared() {}
}

open class VideoPlayer {
    @JvmField var preparing = true
    @JvmField var prepared = false
    @JvmField var playWhenReady = false
    @JvmField var surfaceView: View? = null
    @JvmField var protocol: VideoProtocol? = null
    @JvmField var fileSize = 0L
    @JvmField var bufferRatio = 0f
    open fun handleError() {}
    open fun resize(width: Int, height: Int) {}
    open fun play() {}
}
