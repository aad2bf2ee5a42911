// Stand-in for the ad wrapper SDK (not served), answering as a device with no ad fill: app-open and resume ads.
package com.ads.sapp.admob

import adcallback.OpenAdCallback
import android.app.Activity

/**
 * App-open ads (the splash's) and resume ads (shown on coming back to the app). With no fill no
 * ad is ever shown, so the resume switches change nothing here.
 */
object AppOpenAdManager {
    /** The callback of the load still under way, which [showAd] leaves to that load. */
    private var loading: OpenAdCallback? = null

    @JvmStatic
    fun getInstance() = this

    /** Loads from [adUnitIds] and, when [showWhenLoaded], shows the ad; with no fill the flow ends at once. */
    fun loadAd(activity: Activity, adUnitIds: List<String>, showWhenLoaded: Boolean, callback: OpenAdCallback?) {
        loading = callback
        NoFill.post {
            if (loading === callback) {
                loading = null
                callback?.onAdClosed()
            }
        }
    }

    /** Shows the loaded ad after [delayMs]; there is none, so the flow ends unless a load will answer it. */
    fun showAd(activity: Activity, callback: OpenAdCallback, delayMs: Long) {
        if (loading !== callback) NoFill.post { callback.onAdClosed() }
    }

    /** Drops the pending load's callback. */
    fun destroy() {
        loading = null
    }

    fun resumeAds() {}

    fun pauseAds() {}

    fun enableAppResume(activityClass: Class<out Activity>) {}

    fun disableAppResume(activityClass: Class<out Activity>) {}
}
