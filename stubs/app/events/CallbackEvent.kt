// Stand-in for the ad SDK's callback event: the ad it is about and an id.
package app.events

import interstitial.AdHandle

class CallbackEvent(val ad: AdHandle, val id: Int)
