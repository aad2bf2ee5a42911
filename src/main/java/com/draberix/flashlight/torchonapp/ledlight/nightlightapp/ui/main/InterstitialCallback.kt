package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main

import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.ConstantIdAds
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.TimeIntervalUtils
import j2.b_2

/**
 * Interstitial callback.
 */
internal class InterstitialCallback(
        private val activity: HomeActivity
) : b_2() {
    override fun c() {
        super.c()
        // Records the show time first, then drops the cached ad.
        TimeIntervalUtils.INSTANCE.setTimeShowInterFromBetween(System.currentTimeMillis())
        ConstantIdAds.interAll = null
        activity.proceedAfterAd()
    }

    /**
     * Both overrides clear interAll and call proceedAfterAd, so the flow continues either way.
     */
    override fun i() {
        activity.logAdFailed()
        ConstantIdAds.interAll = null
        activity.proceedAfterAd()
    }
}
