// Stand-in for the ad SDK's display helper: the screen orientation of the configuration (1 portrait, 2 landscape).
package app.display

import android.content.Context

object DisplayUtils {
    @JvmStatic fun orientation(context: Context) = context.resources.configuration.orientation
}
