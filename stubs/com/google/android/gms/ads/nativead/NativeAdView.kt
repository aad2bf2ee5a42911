// Stand-in for the Google Mobile Ads native ad types (play-services-ads-api, not served; the served play-services-ads-lite 25.3.0 AAR holds no classes).
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A loaded native ad. With no ad network in this build none is ever made. */
abstract class NativeAd

/** The root view of a native ad layout; the ad it shows is set with [setNativeAd]. */
class NativeAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var nativeAd: NativeAd? = null

    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
    }
}
