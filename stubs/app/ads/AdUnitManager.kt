// Stand-in for the ad SDK's ad-unit manager as the ad loader sees it: a load marks the location ready.
package app.ads

open class AdUnitManager : ads.AdUnitManager() {
    open fun load(location: String, loader: AdLoader, bidResponse: String?, banner: BannerData?) {
        loaded.add(location)
    }
}

class AdLoader(@JvmField val adUnitManager: AdUnitManager)

class BannerData(val view: android.view.ViewGroup, val width: Int, val height: Int)
