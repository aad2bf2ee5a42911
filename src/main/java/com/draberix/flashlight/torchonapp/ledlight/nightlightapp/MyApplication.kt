/*
 * Sets up app-wide services at start-up: preferences, a process lifecycle observer, remote config,
 * ads and Adjust tracking. It also registers itself for activity callbacks. Its companion holds
 * the application context and the one PrefStore that AppPrefs reads. Through the activity
 * callbacks, every activity other than SplashActivity is redirected to the splash screen until a
 * SplashActivity has been created. Resume and pause events are passed on to Adjust.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ProcessLifecycleOwner

import app.lifecycle.AppLifecycleObserver

import adsbase.AdsApplication
import adsinit.AdsInitializer

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.ads.sapp.admob.AdmobManager
import com.ads.sapp.admob.AppOpenAdManager
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.RemoteConfig
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.splash.SplashActivity
import com.google.android.gms.tasks.Task

import prefs.PrefStore

open class MyApplication : AdsApplication(), Application.ActivityLifecycleCallbacks {

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Context
        @JvmStatic
        val prefStore = PrefStore()
        /**
         * show_ump is overwritten only when the fetch succeeds; on failure it keeps whatever value
         * it had before.
         */
        private fun onRemoteConfigFetched(task: Task<*>) {
            if (task.isSuccessful) {
                RemoteConfig.show_ump = RemoteConfig.getRemoteConfigBoolean("show_ump")
            }
        }
    }

    /**
     * Starts true and is cleared by the first activity that is not redirected; nothing here sets
     * it back to true.
     */
    private var redirectToSplash: Boolean = true


    override fun onCreate() {
        super.onCreate()
        // Initialize the shared store and set appContext before any step that may touch AppPrefs,
        // which reads both when it loads.
        prefStore.init(applicationContext)
        appContext = applicationContext
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(HomeStateResetter))
        // The fetch result arrives later through the callback, so show_ump may still hold its
        // earlier value while the code below runs.
        RemoteConfig.initRemoteConfig { task -> onRemoteConfigFetched(task) }
        AdsInitializer.getInstance().init(applicationContext)
        AppOpenAdManager.getInstance().disableAppResume(SplashActivity::class.java)
        AdmobManager.getInstance().setAdCounter(0)
        initAdjust()
        registerActivityLifecycleCallbacks(this)
    }

    private fun initAdjust() {
        val appToken = "YOUR_ADJUST_TOKEN"
        val environment = AdjustConfig.ENVIRONMENT_PRODUCTION
        val config = AdjustConfig(this, appToken, environment)
        config.setLogLevel(LogLevel.VERBOSE)
        config.setDefaultTracker("YOUR_ADJUST_TOKEN")
        config.setSendInBackground(true)
        Adjust.onCreate(config)
        Adjust.setEnabled(true)
    }

    /**
     * adsConfig is filled in first because the AdsInitializer.init call below takes it as an
     * argument.
     */
    fun initDefaultSettings() {
        adsConfig.setProvider(0)
        adsConfig.setEnabled(true)
        adsConfig.setResumeText(getString(R.string.resume))
        adsConfig.setTestDevices(testDevices)
        adsConfig.setMode(1)

        AdsInitializer.getInstance().init(this, adsConfig, false)

        AdmobManager.getInstance().setShowAds(true)
        AdmobManager.getInstance().setDebugMode(true)
    }


    // Until the splash screen has been shown, any other activity is replaced by it
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Example: if a restored HomeActivity is created first, it starts SplashActivity and
        // finishes its task. The SplashActivity then takes the else branch and clears the flag, so
        // later activities are not redirected.
        if (redirectToSplash && activity.javaClass.name != SplashActivity::class.java.name) {
            activity.startActivity(
                Intent(
                    activity,
                    SplashActivity::class.java
                )
            )
            // finishAffinity closes this activity and the ones below it with the same affinity, so
            // the redirected screen cannot be returned to.
            activity.finishAffinity()
        } else {
            redirectToSplash = false
        }
    }

    override fun onActivityStarted(activity: Activity) {

    }

    /**
     * Adjust.onResume and Adjust.onPause are paired per activity, so Adjust sees each foreground
     * period.
     */
    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
