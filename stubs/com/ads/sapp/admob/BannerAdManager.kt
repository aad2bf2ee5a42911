// Stand-in for the ad wrapper SDK (not served), answering as a device with no ad fill: banner ads.
package com.ads.sapp.admob

import adcallback.BannerAdCallback
import android.app.Activity
import android.view.View

/**
 * Banner requests. A banner goes into the screen's `banner` view; with no fill that view is
 * hidden, as the SDK hides an empty banner.
 */
object BannerAdManager {
    @JvmStatic
    fun getInstance() = this

    /** Splash banner from [adUnitIds], then [fallbackIds], waiting at most [timeoutMs]. */
    fun showBanner(
        activity: Activity, adUnitIds: List<String>, fallbackIds: List<String>,
        callback: BannerAdCallback, timeoutMs: Long
    ) = NoFill.post {
        hideBannerView(activity)
        callback.onAdFailed()
    }

    /** Collapsible banner anchored at [gravity] ("top" or "bottom"). */
    fun loadCollapsibleBanner(activity: Activity, adUnitIds: List<String>, gravity: String) = NoFill.post {
        hideBannerView(activity)
    }

    private fun hideBannerView(activity: Activity) {
        val id = activity.resources.getIdentifier("banner", "id", activity.packageName)
        if (id != 0) activity.findViewById<View>(id)?.visibility = View.GONE
    }
}
