// Stand-in for the ad wrapper SDK (not served), answering as a device with no ad fill: app-open ad callback.
package adcallback

/** Outcome of AppOpenAdManager.loadAd/showAd; the ad flow is over (no ad, or the ad closed) at [onAdClosed]. */
abstract class OpenAdCallback {
    open fun onAdClosed() {}
}
