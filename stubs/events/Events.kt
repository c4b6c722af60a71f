// Stand-in for the ad SDK's public load and show error codes and its ad event (the ad and an id).
package events

import interstitial.AdHandle

enum class ErrorCode { SESSION_NOT_STARTED }

enum class EventErrorCode { SESSION_NOT_STARTED, SHOW_FAILURE, NOT_READY }

class AdEvent(val ad: AdHandle, val id: Int)
