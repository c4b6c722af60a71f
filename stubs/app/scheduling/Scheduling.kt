// Stand-in for Google datatransport's event scheduler and its persist task (not served here): the task stores
// the event for its target in the scheduler's event store.
package app.scheduling

import app.backends.Backend
import app.persistence.EventStore
import app.synchronization.SyncGuard
import app.transport.TransportEvent
import app.transport.TransportTarget
import java.util.logging.Logger

class EventScheduler(@JvmField val backendRegistry: Map<String, Backend>, @JvmField val guard: SyncGuard) {
    companion object {
        @JvmField val LOGGER: Logger = Logger.getLogger("EventScheduler")
    }
}

class PersistEventTask(val scheduler: EventScheduler, val target: TransportTarget, val event: TransportEvent, marker: Int) : Runnable {
    override fun run() {
        (scheduler.guard as EventStore).events.add(target to event)
    }
}
