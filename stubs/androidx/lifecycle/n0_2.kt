// Stand-in for an AndroidX-side supplier under its renamed name; kind 2 supplies the ad SDK's interstitial
// ad-unit manager from its container.
package androidx.lifecycle

import app.ads.SdkSettings

class n0_2(private val owner: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        2 -> SdkSettings.INSTANCE.interstitialManager()
        else -> throw IllegalArgumentException("kind $kind")
    }
}
