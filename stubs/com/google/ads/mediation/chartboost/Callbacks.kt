// Stand-in for the ad-mediation adapter's callbacks (the adapter is not served here): c reports a show
// result, f a load failure, d_2.a the end of the SDK start; nothing is passed on.
package com.google.ads.mediation.chartboost

import callbacks.InterstitialAdCallback
import callbacks.RewardedAdCallback
import errors.AdError
import events.AdEvent

open class h_2 : InterstitialAdCallback {
    open fun c(event: AdEvent, error: AdError?) {}
    open fun f(error: AdError) {}
}

open class j_2 : RewardedAdCallback {
    open fun c(event: AdEvent, error: AdError?) {}
    open fun f(error: AdError) {}
}

open class d_2 {
    open fun a(error: app.errors.StartError?) {}
}
