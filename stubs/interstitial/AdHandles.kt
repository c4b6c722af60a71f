// Stand-in for the ad SDK's banner-side and rewarded ad objects, each with its mediation callback (ad services
// are not rebuilt: show does nothing).
package interstitial

import callbacks.RewardedAdCallback
import com.google.ads.mediation.chartboost.h_2

class ChartboostCallbackHolder(private val location: String, @JvmField val callback: h_2) : AdHandle {
    override fun show() {}
    override fun getLocation() = location
}

class RewardedAdHandle(private val location: String, @JvmField val callback: RewardedAdCallback) : AdHandle {
    override fun show() {}
    override fun getLocation() = location
}
