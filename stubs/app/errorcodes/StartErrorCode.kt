// Stand-in for the ad SDK's start error codes.
package app.errorcodes

enum class StartErrorCode { INTERNAL }
