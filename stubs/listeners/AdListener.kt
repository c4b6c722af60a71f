// Stand-in for the ad SDK's public ad listener that an interstitial keeps.
package listeners

interface AdListener
