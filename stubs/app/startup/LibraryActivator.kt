// Stand-in for the measurement library's activation at SDK start (not served here: nothing to activate).
package app.startup

import android.content.Context

object LibraryActivator {
    @JvmStatic fun activate(context: Context) {}
}
