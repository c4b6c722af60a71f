// Stand-in for the ad SDK's logger; writes to the Android log.
package app.logging

import android.util.Log

object SdkLog {
    @JvmStatic fun info(tag: String, message: String) {
        Log.i(tag, message)
    }
}
