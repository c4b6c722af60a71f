// Stand-in for the ad SDK's device-info record, which also carries the SDK's user agent and the image loader's
// logger.
package app.ads

import android.util.Log

class DeviceInfo(
    val width: Int, val height: Int, val realWidth: Int, val realHeight: Int, val density: Float, val densityDpi: String,
    val deviceType: Int, val agent: String, val packageName: String?, val versionName: String?, val isPortrait: Boolean
) {
    companion object {
        @JvmStatic fun getUserAgent(): String = System.getProperty("http.agent") ?: ""

        @JvmStatic fun log(priority: Int, error: Throwable?, format: String, vararg args: Any?) {
            val text = if (args.isEmpty()) format else String.format(format, *args)
            Log.println(priority, "ImageLoader", if (error == null) text else text + "\n" + Log.getStackTraceString(error))
        }
    }
}
