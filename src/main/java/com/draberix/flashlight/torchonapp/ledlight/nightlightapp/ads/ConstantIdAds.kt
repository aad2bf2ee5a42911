/*
 * Holds process-wide, mutable lists of ad unit IDs, one per placement, along with catch-all
 * native, interstitial and banner lists and one shared interstitial wrapper. Nothing in this
 * object fills the lists, so each one stays empty until other code assigns or fills it. Readers
 * must therefore handle an empty list.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads

import admodel.InterstitialAdWrapper

object ConstantIdAds {
    var listIdOpenSplash: ArrayList<String> = ArrayList()

    var listIdInterSplash: ArrayList<String> = ArrayList()
    var listIdBannerSplash: ArrayList<String> = ArrayList()
    var listIdNativeLanguage: ArrayList<String> = ArrayList()
    var listIdInterIntro: ArrayList<String> = ArrayList()
    var listIdNativeIntro: ArrayList<String> = ArrayList()
    var listIdBannerCollapsible: ArrayList<String> = ArrayList()

    var listIdNativeHome: ArrayList<String> = ArrayList()
    var listIdNativeCamera: ArrayList<String> = ArrayList()
    var listIdNativeDisco: ArrayList<String> = ArrayList()
    var listIdNativeScreen: ArrayList<String> = ArrayList()

    var listIdNativeAll: ArrayList<String> = ArrayList()
    var listIdInterAll: ArrayList<String> = ArrayList()
    var listIdBanner: ArrayList<String> = ArrayList()
    /**
     * Stays null until it is assigned, so every reader needs a null check.
     */
    var interAll: InterstitialAdWrapper? = null


    var listDriveID: ArrayList<String> = ArrayList()
}
