package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main

import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.ConstantIdAds
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.TimeIntervalUtils

/**
 * Inter ad callback.
 */
internal class InterstitialAdCallback(
    private val activity: HomeActivity
) : interstitial.InterstitialAdCallback() {
    /**
     * Marks the interstitial as shown, drops the cached ad, then continues; only onAdDismissed()
     * records the show time.
     */
    override fun onNextAction() {
        activity.onInterstitialShown()
        HomeActivity.isInterShown = true
        ConstantIdAds.interAll = null
        activity.proceedAfterAd()
    }

    override fun onAdDismissed() {
        super.onAdDismissed()
        TimeIntervalUtils.INSTANCE.timeShowInterFromBetween = System.currentTimeMillis()
        ConstantIdAds.interAll = null
        activity.proceedAfterAd()
    }
}
