// Stand-in for the ad SDK's public interstitial and rewarded callback types.
package callbacks

interface InterstitialAdCallback

interface RewardedAdCallback
