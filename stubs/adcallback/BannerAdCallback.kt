// Stand-in for the ad wrapper SDK (not served), answering as a device with no ad fill: banner ad callback.
package adcallback

/** Outcome of BannerAdManager.showBanner: [onAdLoaded] on a fill; with no fill [onAdFailed] is called. */
abstract class BannerAdCallback {
    open fun onAdLoaded() {}
    open fun onAdFailed() {}
}
