// Stand-in for the ad wrapper SDK (not served), answering as a device with no ad fill: ad preloading.
package adsutils

import android.app.Activity

/** Loads ads ahead of their screens; with no fill nothing is kept. */
object AdsPreloader {
    @JvmStatic
    fun getInstance() = this

    fun preload(activity: Activity, adUnitIds: List<String>, showLoading: Boolean) {}
}
