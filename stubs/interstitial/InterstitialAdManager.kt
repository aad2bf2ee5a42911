// Stand-in for the ad wrapper SDK (not served), answering as a device with no ad fill: interstitial ads.
package interstitial

import admodel.InterstitialAdWrapper
import android.app.Activity
import com.ads.sapp.admob.NoFill

/** Interstitial requests: each one ends with no ad, then the callback's onNextAction. */
object InterstitialAdManager {
    @JvmStatic
    fun getInstance() = this

    /** Loads from the first of [adUnitIds] that fills within [timeoutMs] and shows it after [delayMs]. */
    fun showInterstitial(
        activity: Activity, adUnitIds: List<String>, timeoutMs: Long, delayMs: Long,
        callback: InterstitialAdCallback
    ) = answerNoFill(callback)

    /** Starts loading an interstitial to show later with [showInterstitial]. */
    fun loadInterstitial(activity: Activity, adUnitIds: List<String>) = InterstitialAdWrapper(adUnitIds)

    /** Shows the ad that [ad] holds, loading the next one afterwards when [shouldReloadAds]. */
    fun showInterstitial(
        activity: Activity, ad: InterstitialAdWrapper?, callback: InterstitialAdCallback,
        shouldReloadAds: Boolean
    ) = answerNoFill(callback)

    private fun answerNoFill(callback: InterstitialAdCallback) = NoFill.post {
        callback.onAdLoadFailed(NoFill.error())
        callback.onNextAction()
    }
}
