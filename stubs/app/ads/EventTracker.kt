// Stand-in for the ad SDK's event tracker: it keeps a record of the events tracked (type, name, message,
// location, ad type).
package app.ads

import java.util.concurrent.CopyOnWriteArrayList

open class ErrorEvent(val type: Int, val name: String, val message: String?, val location: String, val adType: String)

object EventTracker {
    @JvmField val events = CopyOnWriteArrayList<ErrorEvent>()

    @JvmStatic fun track(event: ErrorEvent) {
        events.add(event)
    }
}
