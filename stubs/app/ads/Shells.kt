// Stand-in for ad-SDK internals that the ad files only pass on, check or name (ad services are not rebuilt),
// plus its callback describer, identity results and the AppConfig view of the global container (SdkSettings).
package app.ads

import android.app.Application
import interstitial.AdHandle

class BidExtension

class AppRequest

class TaggedComponent

class Downloader

class TimeSource

class VideoRepository

class SettingsProvider

object CallbackDispatcher {
    @JvmStatic fun describe(ad: AdHandle) = ad.javaClass.simpleName + " with location: " + ad.location
}

class IdentityInfo(val code: Int, val identifiers: String?, val uuid: String?, val gaid: String?, val appSetId: String?, val attempts: Int?)

class AdvertisingIdResult(val code: Int, val advertisingId: String?)

object AppConfig {
    private val sdk get() = SdkSettings.INSTANCE
    val appId get() = sdk.appId
    val appSignature get() = sdk.appSignature
    var application: Application?
        get() = sdk.application
        set(value) {
            sdk.application = value
        }
    val components get() = sdk

    fun hasApplication() = sdk.isApplicationSet()
}
