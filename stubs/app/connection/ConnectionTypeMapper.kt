// Stand-in for the ad SDK's mapping of a connection type to its OpenRTB value.
package app.connection

import app.network.ConnectionType

object ConnectionTypeMapper {
    @JvmStatic fun toOrtb(type: ConnectionType) = type.ordinal
}
