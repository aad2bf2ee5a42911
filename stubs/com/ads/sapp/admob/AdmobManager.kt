// Stand-in for the ad wrapper SDK (not served), answering as a device with no ad fill: native ads and the ads switch.
package com.ads.sapp.admob

import adcallback.NativeAdCallback
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/** Native ad requests and the app-wide ads switch; every native request ends with no fill. */
object AdmobManager {
    private var showAds = false

    @JvmStatic
    fun getInstance() = this

    /** Turns ads on for the app once the SDK is set up (MyApplication.initDefaultSettings). */
    fun setShowAds(show: Boolean) {
        showAds = show
    }

    /** Test ads and SDK logging; there is no ad network here to ask for either. */
    fun setDebugMode(debug: Boolean) {}

    /** Resets the count of interstitials shown; none is ever shown here. */
    fun setAdCounter(count: Int) {}

    fun canShowAds(context: Context) = showAds

    /** Loads a native ad from the first of [adUnitIds] that fills; here none does. */
    fun loadNativeAd(activity: Activity, adUnitIds: List<String>, callback: NativeAdCallback) = NoFill.post {
        callback.onAdFailedToLoad(NoFill.error())
    }

    /** Puts [nativeAd] into the views of [adView]. */
    fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        adView.setNativeAd(nativeAd)
    }

    /** Reports a shown ad's revenue under [placement]; no tracker is part of this build. */
    @JvmStatic
    fun logAdView(adView: View, placement: String) {
        Log.d("AdmobManager", "ad view shown at $placement")
    }
}
