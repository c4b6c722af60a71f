// Stand-in for the ad SDK's network request error, with its message.
package network

class RequestError(@JvmField val message: Any?)
