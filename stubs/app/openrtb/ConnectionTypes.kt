// Stand-in for the ad SDK's OpenRTB connection-type names (0 unknown, 1 ethernet, 2 wifi, 3 to 6 cellular).
package app.openrtb

object ConnectionTypes {
    private val names = arrayOf("UNKNOWN", "ETHERNET", "WIFI", "CELLULAR_UNKNOWN", "CELLULAR_2G", "CELLULAR_3G", "CELLULAR_4G")

    @JvmStatic fun nameOf(value: Int) = names.getOrElse(value) { "UNKNOWN" }
}
