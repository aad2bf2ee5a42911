/*
 * Interstitial callback for HomeActivity's reward flow. onNextAction runs the base handling first,
 * then calls onRewardAdLoaded before continuing, and onAdDismissed runs the base dismissal
 * handling before storing the current time.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main

import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.ConstantIdAds
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.TimeIntervalUtils

/**
 * Interstitial callback.
 */
internal class RewardInterstitialCallback(
    private val activity: HomeActivity
) : interstitial.InterstitialAdCallback() {
    override fun onNextAction() {
        super.onNextAction()
        // Every override nulls interAll before proceedAfterAd; only onAdDismissed() stamps the show time.
        activity.onRewardAdLoaded()
        ConstantIdAds.interAll = null
        // Both overrides end with proceedAfterAd, so the activity moves on whichever callback
        // arrives.
        activity.proceedAfterAd()
    }

    override fun onAdDismissed() {
        super.onAdDismissed()
        TimeIntervalUtils.INSTANCE.timeShowInterFromBetween = System.currentTimeMillis()
        ConstantIdAds.interAll = null
        activity.proceedAfterAd()
    }
}
