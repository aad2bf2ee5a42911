/*
 * Interstitial callback for HomeActivity. Whether the ad is dismissed or fails to load, it clears
 * the cached ConstantIdAds.interAll and calls proceedAfterAd, so the user moves on either way.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main

import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.ConstantIdAds
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.TimeIntervalUtils
import com.google.android.gms.ads.AdError

/**
 * Interstitial callback.
 */
internal class InterstitialCallback(
        private val activity: HomeActivity
) : interstitial.InterstitialAdCallback() {
    override fun onAdDismissed() {
        super.onAdDismissed()
        // Only a dismissal stores the show time; a failed load logs the failure instead and leaves
        // the stored time unchanged.
        TimeIntervalUtils.INSTANCE.timeShowInterFromBetween = System.currentTimeMillis()
        ConstantIdAds.interAll = null
        activity.proceedAfterAd()
    }

    override fun onAdLoadFailed(errorMessage: AdError) {
        activity.logAdFailed()
        ConstantIdAds.interAll = null
        activity.proceedAfterAd()
    }
}
