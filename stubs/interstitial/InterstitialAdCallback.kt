// Stand-in for the ad wrapper SDK (not served), answering as a device with no ad fill: interstitial ad callback.
package interstitial

import com.google.android.gms.ads.AdError

/**
 * Outcome of InterstitialAdManager's requests. With no fill a request ends with [onAdLoadFailed]
 * and then [onNextAction]; [onAdShown], [onAdDismissed] and [onAdShowFailed] follow a shown ad.
 */
abstract class InterstitialAdCallback {
    /** The ad flow is over, shown or not: the caller goes on. */
    open fun onNextAction() {}

    open fun onAdShown() {}

    open fun onAdDismissed() {}

    open fun onAdLoadFailed(errorMessage: AdError) {}

    open fun onAdShowFailed(errorMessage: AdError) {}
}
