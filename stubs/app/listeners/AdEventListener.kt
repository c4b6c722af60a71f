// Stand-in for the ad SDK's public ad listener (shown, loaded, clicked, requested to show, impression).
package app.listeners

import app.errors.CallbackError
import app.events.CallbackEvent

interface AdEventListener {
    fun onAdShown(error: CallbackError?)
    fun onAdLoaded(event: CallbackEvent, error: CallbackError?)
    fun onAdClicked(error: CallbackError?)
    fun onAdRequestedToShow()
    fun onImpressionRecorded()
}
