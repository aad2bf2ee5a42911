package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main

import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.ConstantIdAds
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.TimeIntervalUtils
import j2.b_2

/**
 * Interstitial callback.
 */
internal class RewardInterstitialCallback(
    private val activity: HomeActivity
) : b_2() {
    override fun b() {
        super.b()
        // Every override nulls interAll before proceedAfterAd; only c() stamps the show time.
        activity.onRewardAdLoaded()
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
