// Stand-in for the ad SDK's dependency graph (ad services are not rebuilt): the modules and products that
// ComponentFactory, ExecutorFactory and HandlerAdUnit build or read, with the file cache of the SDK application.
package app.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.functions.Callback
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

object ServiceRegistry

object InterstitialCallback : Callback

object RewardedCallback : Callback

object BannerCallback : Callback

object Handlers {
    @JvmStatic fun createAsync(looper: Looper) = ads.HandlerUtils.createAsync(looper)
}

class NetworkMonitor

class ConsentManager

class TemplateStore

class WorkerThreadFactory : ThreadFactory {
    private val number = AtomicInteger(1)
    override fun newThread(r: Runnable) = Thread(r, "ads-worker-" + number.getAndIncrement())
}

class FileCache {
    val dirs = CacheDirectories(SdkSettings.INSTANCE.application.cacheDir)

    companion object {
        @JvmStatic fun sizeOf(file: File): Long = file.walkBottomUp().filter { it.isFile }.sumOf { it.length() }
    }
}

class AndroidComponent

class ApplicationComponent

class StorageProvider

class StateStore

class EventAggregator

class SignalCollector {
    @JvmField val fileCache = lazy { FileCache() }
    @JvmField val videoManager = lazy {
        VideoManager(fileCache.value, Downloader(), (SdkSettings.INSTANCE.configModule.get() as ConfigModule).sdkConfig)
    }
}

class SdkContext(
    val appId: String, val appSignature: String, val androidComponent: AndroidComponent, val applicationComponent: ApplicationComponent,
    val storageProvider: StorageProvider, val adIdentifier: AdIdentifier, val signalCollector: SignalCollector, val settings: sdk.SdkSettings
)

class SdkModule {
    @JvmField val settings = sdk.SdkSettings()
    fun getComponents(): SdkSettings = SdkSettings.INSTANCE
}

class TrackingModule {
    @JvmField val eventAggregator = lazy { EventAggregator() }
}

class AndroidModule(@JvmField val context: Context) {
    @JvmField val base64Wrapper = lazy { WhitespaceTrimmer() }
    val uiHandler: Handler get() = Handlers.createAsync(Looper.getMainLooper())
}

internal class ApplicationModule(private val androidModule: AndroidModule) {
    @JvmField val stateStore = lazy { StateStore() }
    @JvmField val session = lazy { Session() }
    @JvmField val downloader = lazy { Downloader() }
    val sdkConfig get() = (SdkSettings.INSTANCE.configModule.get() as ConfigModule).sdkConfig
    val networkService by lazy {
        RequestDispatcher(
            ExecutorFactory.FACTORY_14.invoke() as ScheduledExecutorService, SessionStore(), RequestSettings(), EventSink(),
            androidModule.uiHandler, ExecutorFactory.FACTORY_15.invoke() as ExecutorService
        )
    }
    val requestBodyBuilder by lazy {
        val context = androidModule.context
        BidRequestFactory(
            context, DeviceIdentity(context, null, ContextHolder(context), WhitespaceTrimmer()), Reachability(context), sdkConfig,
            null, TimeSource(), CarrierBuilder(), session.value, SdkSettings.INSTANCE.privacyApi!!, null
        )
    }
}

class RequestEnvironment(val context: Context, val base64Wrapper: WhitespaceTrimmer, val stateStore: StateStore, val session: Session)

class VideoManager(val fileCache: FileCache, val downloader: Downloader, val sdkConfig: AtomicReference<*>)

class VideoPlayerProvider(val context: Context, val handler: Handler, val videoManager: VideoManager)

class AdUnitLoader

class AdUnitRenderer

class AdApiCallbackSender

open class BaseAdUnit(
    val adUnitLoader: AdUnitLoader?, val adUnitRenderer: AdUnitRenderer?, val sdkConfig: AtomicReference<*>?,
    val backgroundExecutorService: ScheduledExecutorService?, val adApiCallbackSender: AdApiCallbackSender?, val session: Session?,
    val base64Wrapper: WhitespaceTrimmer?
)
