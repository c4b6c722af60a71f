// Stand-in for Google datatransport's event and its target backend (not served here).
package app.transport

class TransportEvent(val name: String)

class TransportTarget(@JvmField val backendName: String)
