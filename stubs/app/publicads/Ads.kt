// Stand-in for the ad SDK's public ad types: an ad, and a banner that is a view with its size.
package app.publicads

import android.content.Context
import android.widget.FrameLayout

interface Ad

open class Banner(context: Context, val bannerWidth: Int, val bannerHeight: Int) : FrameLayout(context), Ad
