// Stand-in for the ad wrapper SDK (not served), answering as a device with no ad fill: a requested interstitial.
package admodel

/** Holder of an interstitial requested ahead of its show; with no fill it never holds an ad. */
class InterstitialAdWrapper internal constructor(val adUnitIds: List<String>)
