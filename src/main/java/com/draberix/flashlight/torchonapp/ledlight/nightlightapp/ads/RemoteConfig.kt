/*
 * Keeps ad-placement switches, a language list, a splash rate pair and interstitial timing as
 * mutable fields that start from hard-coded values and are later overwritten from Firebase Remote
 * Config. Callers start with initRemoteConfig, whose listener hears when the delayed
 * fetch-and-activate ends. initAdsConfig then copies whatever values Firebase has active at that
 * moment into the fields, so calling it earlier gives the values active at that earlier time. The
 * two timing checks compare the current clock, minus timestamps held in TimeIntervalUtils, against
 * the interval fields, which are in seconds.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads

import android.util.Log
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import utils.DelayUtils

object RemoteConfig {

    var open_splash: Boolean = true
    var inter_splash: Boolean = true
    var banner_splash: Boolean = true
    var native_language: Boolean = true
    var inter_intro: Boolean = true
    var native_intro: Boolean = true
    var banner_collapsible_home: Boolean = true
    var native_home: Boolean = true
    var inter_all_disco: Boolean = true
    var native_disco: Boolean = true
    var banner_collapsible_disco: Boolean = true
    var banner_collapsible_screenlight: Boolean = true
    var native_screenlight: Boolean = true
    var inter_all_camera_light: Boolean = true
    var native_cameralight: Boolean = true
    var native_all_settings: Boolean = true
    var inter_all_settings: Boolean = true
    var show_ump: Boolean = false
    var banner: Boolean = true
    var resume: Boolean = true
    /**
     * Starting value only; initAdsConfig replaces it with the comma-separated show_language
     * string, split and trimmed.
     */
    var show_language: ArrayList<String> = arrayListOf("1", "2", "3")
    /**
     * Replaced in initAdsConfig by the underscore-separated string, so a value of "30_70" yields
     * ["30", "70"]; entries stay strings and are not checked to be numbers.
     */
    var rate_aoa_inter_splash: ArrayList<String> = arrayListOf(
        "30", "70"
    )
    var show_intro: Boolean = false
    /**
     * Seconds, not milliseconds: the checks multiply by 1000, so 20 means 20000 ms must have
     * passed.
     */
    var interval_between_interstitial: Long = 20L
    var interval_interstitial_from_start: Long = 15L

    var interAll = 0

    fun initRemoteConfig(listener: OnCompleteListener<Boolean>) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.ensureInitialized()
        val config = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()
        // The settings, defaults and fetch only start inside this delayed block, so the listener
        // fires after the delay plus the fetch; the three calls are issued back to back without
        // waiting on each other's tasks.
        DelayUtils.runDelayed(2000) {
            remoteConfig.setConfigSettingsAsync(config)
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            // The listener's Boolean result comes from fetchAndActivate, which is true when newly
            // fetched values were activated and false otherwise.
            remoteConfig.fetchAndActivate().addOnCompleteListener(listener)
        }
    }

    /**
     * Get the boolean value
     */
    fun getRemoteConfigBoolean(key: String): Boolean {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Firebase returns its static default, false, for a key with neither a fetched nor an
        // in-app default value.
        return remoteConfig.getBoolean(key)
    }

    /**
     * Get Long Time Interval Ads
     */
    fun getRemoteConfigLong(key: String?): Long {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // A null key throws NullPointerException here before Firebase is reached.
        return remoteConfig.getLong(key!!)
    }

    /**
     * Get the String value convert to ArrayList (InterSplash OpenSplash)
     */
    fun getRemoteConfigOpenSplash(key: String): java.util.ArrayList<String> {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        return java.util.ArrayList(
            remoteConfig.getString(key).split("_").map {
                it.trim()
            }
        )
    }

    /**
     * Get the String value convert to ArrayList (Show_language)
     */
    fun getRemoteConfigString(key: String): java.util.ArrayList<String> {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        return java.util.ArrayList(
            remoteConfig.getString(key).split(",").map {
                it.trim()
            }
        )
    }

    /**
     * Init Value
     */
    fun initAdsConfig() {

        // Every field is assigned unconditionally, so a key missing from both the fetched and
        // default values sets its field to Firebase's static default (false or 0) rather than
        // keeping the hard-coded starting value.
        open_splash = getRemoteConfigBoolean("open_splash")
        inter_splash = getRemoteConfigBoolean("inter_splash")
        banner_splash = getRemoteConfigBoolean("banner_splash")

        native_language = getRemoteConfigBoolean("native_language")

        inter_intro = getRemoteConfigBoolean("inter_intro")
        native_intro = getRemoteConfigBoolean("native_intro")

        banner_collapsible_home = getRemoteConfigBoolean("banner_collapsible_home")

        native_home = getRemoteConfigBoolean("native_home")
        inter_all_disco = getRemoteConfigBoolean("inter_all_disco")
        native_disco = getRemoteConfigBoolean("native_disco")

        banner_collapsible_disco = getRemoteConfigBoolean("banner_collapsible_disco")

        banner_collapsible_screenlight = getRemoteConfigBoolean("banner_collapsible_screenlight")

        native_screenlight = getRemoteConfigBoolean("native_screenlight")
        inter_all_camera_light = getRemoteConfigBoolean("inter_all_camera_light")
        native_cameralight = getRemoteConfigBoolean("native_cameralight")
        native_all_settings = getRemoteConfigBoolean("native_all_settings")
        inter_all_settings = getRemoteConfigBoolean("inter_all_settings")

        banner = getRemoteConfigBoolean("banner")
        resume = getRemoteConfigBoolean("resume")
        rate_aoa_inter_splash = getRemoteConfigOpenSplash("rate_aoa_inter_splash")
        show_language = getRemoteConfigString("show_language")

        // Reads key show_intro1, not show_intro.
        show_intro = getRemoteConfigBoolean("show_intro1")

        // With a value of 0 the matching timing check reduces to elapsed time >= 0, which holds
        // whenever the stored timestamp is not in the future.
        interval_between_interstitial = getRemoteConfigLong("interval_between_interstitial")
        interval_interstitial_from_start = getRemoteConfigLong("interval_interstitial_from_start")

        Log.e("CommonAdsApi", "open_splash: $open_splash")
        Log.e("CommonAdsApi", "inter_splash: $inter_splash")
        Log.e("CommonAdsApi", "banner_splash: $banner_splash")
        Log.e("CommonAdsApi", "native_language: $native_language")
        Log.e("CommonAdsApi", "inter_intro: $inter_intro")
        Log.e("CommonAdsApi", "native_intro: $native_intro")
        Log.e("CommonAdsApi", "banner_collapsible_home: $banner_collapsible_home")
        Log.e("CommonAdsApi", "native_home: $native_home")
        Log.e("CommonAdsApi", "inter_all_disco: $inter_all_disco")
        Log.e("CommonAdsApi", "native_disco: $native_disco")
        Log.e("CommonAdsApi", "banner_collapsible_disco: $banner_collapsible_disco")
        Log.e("CommonAdsApi", "banner_collapsible_screenlight: $banner_collapsible_screenlight")
        Log.e("CommonAdsApi", "native_screenlight: $native_screenlight")
        Log.e("CommonAdsApi", "inter_all_camera_light: $inter_all_camera_light")
        Log.e("CommonAdsApi", "native_cameralight: $native_cameralight")
        Log.e("CommonAdsApi", "native_all_settings: $native_all_settings")
        Log.e("CommonAdsApi", "inter_all_settings: $inter_all_settings")
        Log.e("CommonAdsApi", "show_language: $show_language")
        Log.e("CommonAdsApi", "rate_aoa_inter_splash: $rate_aoa_inter_splash")
        Log.e("CommonAdsApi", "banner: $banner")
        Log.e("CommonAdsApi", "resume: $resume")
        Log.e("CommonAdsApi", "show_intro: $show_intro")
        Log.e("CommonAdsApi", "interval_between_interstitial: $interval_between_interstitial")
        Log.e(
            "CommonAdsApi", "interval_interstitial_from_start: $interval_interstitial_from_start"
        )

    }

    /**
     * Check time interstitial Between Interstitial
     */
    fun isTimeShowInterFromBetween(): Boolean {
        // Elapsed milliseconds since the stored stamp against the interval. Example: a stamp still
        // at 0 makes elapsed the whole epoch time, so the first call is true; with interval 20 and
        // a stamp set 15000 ms ago, 15000 < 20000 gives false.
        return (System.currentTimeMillis() - TimeIntervalUtils.INSTANCE.timeShowInterFromBetween) >= interval_between_interstitial * 1000
    }

    /**
     * Check time interstitial from start
     */
    fun isTimeShowInterFromStart(): Boolean {
        // Same comparison against the from-start stamp; interval 15 needs 15000 ms elapsed since
        // that stamp.
        return (System.currentTimeMillis() - TimeIntervalUtils.INSTANCE.timeShowInterFromStart) >= interval_interstitial_from_start * 1000
    }


}
