// Stand-in for Google datatransport's event store (not served here): it keeps persisted events in memory and
// is also the scheduler's synchronization guard.
package app.persistence

import app.synchronization.SyncGuard
import app.transport.TransportEvent
import app.transport.TransportTarget

open class EventStore : SyncGuard {
    val events = mutableListOf<Pair<TransportTarget, TransportEvent>>()

    @Synchronized fun runCriticalSection(task: Runnable) = task.run()
}
