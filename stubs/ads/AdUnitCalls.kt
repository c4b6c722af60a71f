// Stand-in for the ad SDK's main-thread handler factory and its show-failure callback runnable (kind 1: the
// show failed, 2: no ad ready), which reports to the mediation adapter's callback.
package ads

import android.os.Handler
import android.os.Looper
import callbacks.InterstitialAdCallback
import com.google.ads.mediation.chartboost.h_2
import errors.AdError
import events.AdEvent
import events.EventErrorCode
import interstitial.AdHandle

object HandlerUtils {
    @JvmStatic fun createAsync(looper: Looper): Handler = Handler.createAsync(looper)
}

class CallbackRunnable(private val callback: InterstitialAdCallback, private val ad: AdHandle, private val kind: Int) : Runnable {
    override fun run() = (callback as h_2).c(
        AdEvent(ad, 0), AdError(if (kind == 1) EventErrorCode.SHOW_FAILURE else EventErrorCode.NOT_READY)
    )
}
