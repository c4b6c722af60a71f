// Stand-in for the ad SDK's connection types, in OpenRTB order (the ordinal is the OpenRTB value).
package app.network

enum class ConnectionType { UNKNOWN, ETHERNET, WIFI, CELLULAR_UNKNOWN, CELLULAR_2G, CELLULAR_3G, CELLULAR_4G }
