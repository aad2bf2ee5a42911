// Stand-in for the ad wrapper SDK (not served), answering as a device with no ad fill: native ad callback.
package adcallback

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/** Outcome of AdmobManager.loadNativeAd; with no fill only [onAdFailedToLoad] is called. */
abstract class NativeAdCallback {
    open fun onNativeAdLoaded(nativeAd: NativeAd) {}

    open fun onAdFailedToLoad(loadAdError: LoadAdError?) {}

    open fun onAdClicked() {}
}
