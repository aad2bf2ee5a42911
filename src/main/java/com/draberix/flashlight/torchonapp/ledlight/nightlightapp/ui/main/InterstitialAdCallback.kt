package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main

import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.ConstantIdAds
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.TimeIntervalUtils
import j2.b_2

/**
 * Inter ad callback.
 */
internal class InterstitialAdCallback(
    private val activity: HomeActivity
) : b_2() {
    /**
     * Marks the interstitial as shown, drops the cached ad, then continues; only c() records the
     * show time.
     */
    override fun b() {
        activity.onInterstitialShown()
        HomeActivity.setInterShown(true)
        ConstantIdAds.interAll = null
        activity.proceedAfterAd()
    }

    override fun c() {
        super.c()
        TimeIntervalUtils.INSTANCE.setTimeShowInterFromBetween(System.currentTimeMillis())
        ConstantIdAds.interAll = null
        activity.proceedAfterAd()
    }
}
