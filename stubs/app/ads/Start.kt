// Stand-in for the ad SDK's start (no config server here: start takes the ids and completes at once), its URL
// opener (a view intent) and its initializer, which hands the start result to every queued start callback.
package app.ads

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.errors.StartError
import app.mediation.MediationInfo
import com.google.ads.mediation.chartboost.d_2
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicReference

class UrlOpener {
    fun open(context: Context, mediation: MediationInfo?, url: String) =
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

class SdkStarter(@JvmField val context: Context, @JvmField val initializer: SdkInitializer)

open class SdkInitializer {
    @JvmField val startCallbacks = ConcurrentLinkedQueue<AtomicReference<d_2>>()
    @JvmField var starting = false
    @JvmField var initialized = false
    @JvmField val privacyApi: PrivacyApi = SdkSettings.INSTANCE.privacyApi!!

    open fun prepare() {}

    fun start(appId: String, appSignature: String) {
        SdkSettings.INSTANCE.appId = appId
        SdkSettings.INSTANCE.appSignature = appSignature
        initialized = true
        completeStart(null)
    }

    fun completeStart(error: StartError?) {
        starting = false
        while (true) startCallbacks.poll()?.get()?.a(error) ?: return
    }

    fun onStarted() {}
}
