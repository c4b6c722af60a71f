// Stand-in for Google datatransport's HTTP backend (not served here): events pass through undecorated.
package app.cct

import app.backends.Backend
import app.transport.TransportEvent

open class HttpBackend : Backend {
    open fun decorate(event: TransportEvent) = event
}
