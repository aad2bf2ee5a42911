/*
 * Runs the launch screen. It counts app opens, resets interstitial timing and starts remote
 * config. Then, depending on network state and the stored consent answer, it gathers consent,
 * fetches ad unit IDs, or waits and moves on. Ad unit IDs go into the shared ConstantIdAds lists:
 * API IDs followed by defaults, or defaults alone when the response is empty, null or fails.
 * showSplashBanner may then load a banner, and a random draw picks the open ad or the
 * interstitial, whose callbacks lead to goNextScreen. The defaultSettingsInitialized flag is
 * shared by all these paths, so initDefaultSettings runs at most once per activity instance.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdError
import adsutils.AdsPreloader
import adcallback.BannerAdCallback
import consent.ConsentManager
import interstitial.InterstitialAdCallback
import interstitial.InterstitialAdManager
import adcallback.OpenAdCallback
import utils.Analytics
import app.base.BaseActivity
import com.ads.sapp.admob.AppOpenAdManager
import com.ads.sapp.admob.BannerAdManager
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.AppPrefs
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.MyApplication
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.AdsModel
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.ApiService
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.CONSENT_CHECK
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.ConstantIdAds
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.IsNetWork
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.RemoteConfig
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.TimeIntervalUtils
import app.binding.ActivitySplashBinding
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.language.LanguageStartActivity
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main.HomeActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Random

@SuppressLint("CustomSplashScreen")
class SplashActivity: BaseActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate) {
    /**
     * Stays null until showOpenSplashAd builds a callback, so onResume only tries to show an open
     * ad after one has been requested.
     */
    private var openAdCallback: OpenAdCallback? = null
    /**
     * Guards every call to initDefaultSettings. Consent, case 1 and the fetch fallbacks can all
     * reach it in one launch, and only the first of them runs it.
     */
    var defaultSettingsInitialized = false
    /**
     * Left empty, so this activity adds no back-press handling of its own.
     */
    override fun onBackPressedAction() {

    }

    override fun onDestroy() {
        // Tears down the shared open-ad manager before the activity goes away.
        AppOpenAdManager.getInstance().destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Retries showing the stored open ad when the user returns to the screen. The same
        // callback is passed, so closing the ad still leads to goNextScreen.
        openAdCallback?.let { AppOpenAdManager.getInstance().showAd(this, it, 1000) }
    }

    override fun initViews() {
        Analytics.logEvent(this, "splash_open")
        // Increments the stored open count. goNextScreen reads it, so the first launch stores 1
        // and routes to the language screen.
        AppPrefs.setFirstOpenApp(AppPrefs.getFirstOpenApp() + 1)
        AppPrefs.setTurnOnCamera(false)
        // Timing and remote config are set up before any branching, so later ad decisions read
        // freshly reset values.
        initRemoteConfigAndTimes()
        // Starts each launch with empty ID lists, so IDs from an earlier run are not mixed with
        // new ones.
        resetAdIdLists()
        // The UMP network check controls banner visibility, while the plain check below chooses
        // the whole flow.
        if (IsNetWork.haveNetworkConnectionUMP(this)) {
            binding.bannerLayout.visibility = View.VISIBLE
        } else {
            binding.bannerLayout.visibility = View.GONE
        }
        if (IsNetWork.haveNetworkConnection(this)) {
            if (RemoteConfig.show_ump) {
                // Stored consent state: 0 not yet asked, 1 given, 2 not given
                when (AppPrefs.getInstance().getInt(CONSENT_CHECK, 0)) {
                    0 -> {
                        gatherConsent()
                    }

                    1 -> {
                        // A previous launch already stored consent, so settings are initialised
                        // here and no prompt is shown.
                        if (!defaultSettingsInitialized) {
                            defaultSettingsInitialized = true
                            (application as MyApplication).initDefaultSettings()
                        }
                        fetchAdsFromApi()
                    }

                    2 -> {
                        // Consent was refused earlier, so no ads are requested and the screen
                        // moves on after a 2 second delay.
                        binding.bannerLayout.visibility = View.GONE
                        Handler(Looper.getMainLooper()).postDelayed({
                            goNextScreen()
                        }, 2000)
                    }
                }
            } else {
                // With the consent prompt disabled remotely, this path behaves like stored
                // consent.
                if (!defaultSettingsInitialized) {
                    defaultSettingsInitialized = true
                    (application as MyApplication).initDefaultSettings()
                }
                fetchAdsFromApi()
            }
        } else {
            // Offline: no consent, no fetch, just a 3 second wait before routing.
            binding.bannerLayout.visibility = View.GONE
            Handler(Looper.getMainLooper()).postDelayed({
                goNextScreen()
            }, 3000)
        }
    }

    override fun initData() {

    }

    /**
     * Appends one fixed ID to each list without clearing it first. Callers that want defaults only
     * run resetAdIdLists before this.
     */
    private fun initDefaultAdIds() {
        ConstantIdAds.listIdOpenSplash.add("ca-app-pub-0000000000000000/0000000001")
        ConstantIdAds.listIdInterSplash.add("ca-app-pub-0000000000000000/0000000002")
        ConstantIdAds.listIdBannerSplash.add("ca-app-pub-0000000000000000/0000000003")
        ConstantIdAds.listIdNativeLanguage.add("ca-app-pub-0000000000000000/0000000004")
        ConstantIdAds.listIdInterIntro.add("ca-app-pub-0000000000000000/0000000005")
        ConstantIdAds.listIdBannerCollapsible.add("ca-app-pub-0000000000000000/0000000006")
        ConstantIdAds.listIdNativeHome.add("ca-app-pub-0000000000000000/0000000007")
        ConstantIdAds.listIdNativeCamera.add("ca-app-pub-0000000000000000/0000000008")
        ConstantIdAds.listIdNativeDisco.add("ca-app-pub-0000000000000000/0000000009")
        ConstantIdAds.listIdNativeScreen.add("ca-app-pub-0000000000000000/0000000010")
        ConstantIdAds.listIdNativeAll.add("ca-app-pub-0000000000000000/0000000011")
        ConstantIdAds.listIdInterAll.add("ca-app-pub-0000000000000000/0000000012")
        ConstantIdAds.listIdBanner.add("ca-app-pub-0000000000000000/0000000013")
        ConstantIdAds.listIdNativeIntro.add("ca-app-pub-0000000000000000/0000000014")
        ConstantIdAds.listDriveID.add("0000000000000000")

    }

    /**
     * Fills the ad ID lists from the server and then hands off to showSplashBanner. Every outcome
     * that reaches a response or an exception ends in showSplashBanner, with the local defaults
     * used as the fallback.
     */
    private fun fetchAdsFromApi() {
        if (IsNetWork.haveNetworkConnectionUMP(this)) {
            try {
                // Nothing is enqueued when the service returns no call.
                val call: Call<List<AdsModel>>? = ApiService.getApiService().callAdsSplash()
                if (call != null) {
                    call.enqueue(object : Callback<List<AdsModel>> {
                        override fun onResponse(
                            call: Call<List<AdsModel>>,
                            response: Response<List<AdsModel>>
                        ) {
                            try {
                                val listModel = response.body()
                                if (listModel != null) {
                                    if (listModel.isNotEmpty()) {
                                        for (adsModel: AdsModel in listModel) {
                                            // Routes each server entry by name into its list. A
                                            // name not listed here is skipped, and repeated names
                                            // add several IDs to the same list.
                                            when (adsModel.name) {
                                                "open_splash" -> ConstantIdAds.listIdOpenSplash.add(adsModel.ads_id)
                                                "native_home" -> ConstantIdAds.listIdNativeHome.add(adsModel.ads_id)
                                                "banner_splash" -> ConstantIdAds.listIdBannerSplash.add(adsModel.ads_id)
                                                "banner_collapsible" -> ConstantIdAds.listIdBannerCollapsible.add(adsModel.ads_id)
                                                "native_intro" -> ConstantIdAds.listIdNativeIntro.add(adsModel.ads_id)
                                                "native_language" -> ConstantIdAds.listIdNativeLanguage.add(adsModel.ads_id)
                                                "native_all" -> ConstantIdAds.listIdNativeAll.add(adsModel.ads_id)
                                                "native_disco" -> ConstantIdAds.listIdNativeDisco.add(adsModel.ads_id)
                                                "native_cameralight" -> ConstantIdAds.listIdNativeCamera.add(adsModel.ads_id)
                                                "native_screenlight" -> ConstantIdAds.listIdNativeScreen.add(adsModel.ads_id)
                                                "drive_id_test" -> ConstantIdAds.listDriveID.add(adsModel.ads_id)
                                                "banner" -> ConstantIdAds.listIdBanner.add(adsModel.ads_id)
                                                "inter_intro" -> ConstantIdAds.listIdInterIntro.add(adsModel.ads_id)
                                                "inter_splash" -> ConstantIdAds.listIdInterSplash.add(adsModel.ads_id)
                                                "inter_all" -> ConstantIdAds.listIdInterAll.add(adsModel.ads_id)
                                            }
                                        }
                                        // Defaults are added after the API IDs, so each list holds
                                        // the server IDs first and the fixed ID last. For example,
                                        // one server "inter_splash" entry gives listIdInterSplash
                                        // two IDs.
                                        initDefaultAdIds()
                                        Log.d("checkAds", "Dir: API")
                                        showSplashBanner()
                                    } else {
                                        // An empty array from the server means only defaults are
                                        // used. This branch also runs initDefaultSettings if no
                                        // earlier path did.
                                        resetAdIdLists()
                                        initDefaultAdIds()
                                        if (!defaultSettingsInitialized) {
                                            defaultSettingsInitialized = true
                                            (application as MyApplication).initDefaultSettings()
                                        }
                                        Log.d("checkAds", "Dir: Local, If API Empty or []")
                                        showSplashBanner()
                                    }
                                } else {
                                    // A null body, for example from an unsuccessful HTTP response,
                                    // takes the same fallback as an empty list.
                                    resetAdIdLists()
                                    initDefaultAdIds()
                                    if (!defaultSettingsInitialized) {
                                        defaultSettingsInitialized = true
                                        (application as MyApplication).initDefaultSettings()
                                    }
                                    Log.d("checkAds", "Dir: Local, If API Empty or []")
                                    showSplashBanner()
                                }
                            } catch (e: Exception) {
                                // The loop may have added some server IDs before the exception.
                                // Resetting drops them so the lists hold defaults only.
                                resetAdIdLists()
                                initDefaultAdIds()
                                if (!defaultSettingsInitialized) {
                                    defaultSettingsInitialized = true
                                    (application as MyApplication).initDefaultSettings()
                                }
                                Log.d("checkAds", "Dir: Local, If API Empty or []")
                                showSplashBanner()
                            }
                        }

                        // Network or parsing failure of the request falls back to defaults in the
                        // same way.
                        override fun onFailure(call: Call<List<AdsModel>>, t: Throwable) {
                            resetAdIdLists()
                            initDefaultAdIds()
                            if (!defaultSettingsInitialized) {
                                defaultSettingsInitialized = true
                                (application as MyApplication).initDefaultSettings()
                            }
                            Log.d("checkAds", "Dir: Local, If API Empty or []")
                            showSplashBanner()
                        }
                    })
                }

            } catch (e: Exception) {
                // Catches exceptions thrown while building or enqueuing the request, not those
                // inside the callbacks.
                resetAdIdLists()
                initDefaultAdIds()
                if (!defaultSettingsInitialized) {
                    defaultSettingsInitialized = true
                    (application as MyApplication).initDefaultSettings()
                }
                Log.d("checkAds", "Dir: Local, If API Empty or []")
                showSplashBanner()
            }
        } else {
            // Reached when called from case 1 or no-UMP mode while the UMP connection check fails,
            // and it mirrors the offline branch of initViews.
            binding.bannerLayout.visibility = View.GONE
            Handler(Looper.getMainLooper()).postDelayed({
                goNextScreen()
            }, 3000)
        }
    }

    /**
     * Shows the consent flow, stores its outcome under CONSENT_CHECK, and then either fetches ads
     * or waits and leaves.
     */
    private fun gatherConsent() {
        val consentManager = ConsentManager.getInstance(applicationContext)
        consentManager.setDebugMode(false)
        consentManager.gatherConsent(this) { consentGathered ->
            if (consentGathered && consentManager.canRequestAds() && !defaultSettingsInitialized) {
                defaultSettingsInitialized = true
                (application as MyApplication).initDefaultSettings()
            }
            // Storing 1 or 2 here means the next launch takes case 1 or case 2 in initViews and
            // skips the prompt.
            if (ConsentManager.isConsentGiven(this)) {
                AppPrefs.getInstance().setInt(CONSENT_CHECK, 1)
            } else {
                AppPrefs.getInstance().setInt(CONSENT_CHECK, 2)
            }
            // Needs both the stored-consent check and canRequestAds. If either fails, the banner
            // is hidden and routing happens after 2 seconds.
            if (ConsentManager.isConsentGiven(this) && consentManager.canRequestAds()) {
                fetchAdsFromApi()
            } else {
                binding.bannerLayout.visibility = View.GONE
                Handler(Looper.getMainLooper()).postDelayed({
                    goNextScreen()
                }, 2000)
            }
        }
    }

    private fun initRemoteConfigAndTimes() {
        // Sets the start timestamp to now and the between-interstitials value to 0 at every
        // launch.
        TimeIntervalUtils.INSTANCE.timeShowInterFromStart = System.currentTimeMillis()
        TimeIntervalUtils.INSTANCE.timeShowInterFromBetween = 0L
        // initAdsConfig is passed as the callback, so it runs once initRemoteConfig reports back
        // rather than right away.
        RemoteConfig.initRemoteConfig { RemoteConfig.initAdsConfig() }
    }

    /**
     * Replaces each list with a new ArrayList instead of clearing it, so any holder of an old list
     * reference keeps the old contents.
     */
    private fun resetAdIdLists() {
        ConstantIdAds.listIdOpenSplash = ArrayList()
        ConstantIdAds.listIdInterSplash = ArrayList()
        ConstantIdAds.listIdBannerSplash = ArrayList()
        ConstantIdAds.listIdNativeLanguage = ArrayList()
        ConstantIdAds.listIdInterIntro = ArrayList()
        ConstantIdAds.listIdBannerCollapsible = ArrayList()
        ConstantIdAds.listIdNativeHome = ArrayList()
        ConstantIdAds.listIdNativeCamera = ArrayList()
        ConstantIdAds.listIdNativeDisco = ArrayList()
        ConstantIdAds.listIdNativeScreen = ArrayList()
        ConstantIdAds.listIdNativeAll = ArrayList()
        ConstantIdAds.listIdInterAll = ArrayList()
        ConstantIdAds.listIdBanner = ArrayList()
        ConstantIdAds.listIdNativeIntro = ArrayList()
        ConstantIdAds.listDriveID = ArrayList()
    }

    // Picks the open ad over the interstitial with the remotely configured percentage
    private fun shouldShowOpenAd(): Boolean {
        return try {
            // Reads the first entry of the remote rate list as a percentage. An empty list or a
            // non-numeric value throws and falls to the catch, which picks the open ad.
            val percentage = RemoteConfig.rate_aoa_inter_splash[0].toInt()
            // nextInt(99) gives 0 to 98, so randomValue is 1 to 99. With a percentage of 30,
            // values 1 to 30 choose the open ad, which is 30 out of 99 draws. A percentage of 100
            // or more always chooses it, and 0 or less never does.
            val randomValue = Random().nextInt(99) + 1
            randomValue <= percentage
        } catch (e: Exception) {
            true
        }
    }

    /**
     * With the splash banner disabled remotely, it goes straight to the ad draw. Otherwise the
     * open-or-interstitial draw waits for the banner callback.
     */
    private fun showSplashBanner() {
        if (!RemoteConfig.banner_splash) {
            binding.bannerLayout.visibility = View.GONE
            // Preloading starts before the full-screen ad is chosen and is given the drive ID
            // list.
            AdsPreloader.getInstance()
                .preload(this, ConstantIdAds.listDriveID, true)
            if (shouldShowOpenAd()) {
                showOpenSplashAd()
            } else {
                showInterSplashAd()
            }
        } else {
            if (ConstantIdAds.listIdBannerSplash.isNotEmpty()) {
                // Loaded and failed banners both lead on to the draw, so a banner failure does not
                // stop the flow.
                val bannerSplashCallback = object : BannerAdCallback() {
                    // A loaded or failed banner moves on to the open or interstitial ad.
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        if (shouldShowOpenAd()) showOpenSplashAd() else showInterSplashAd()
                    }

                    override fun onAdFailed() {
                        super.onAdFailed()
                        if (shouldShowOpenAd()) {
                            showOpenSplashAd()
                        } else {
                            showInterSplashAd()
                        }
                    }
                }
                // The banner is requested with both the banner IDs and the drive ID list. The
                // layout is shown right after the request, before the callback arrives.
                BannerAdManager.getInstance().showBanner(
                    this,
                    ConstantIdAds.listIdBannerSplash,
                    ConstantIdAds.listDriveID, bannerSplashCallback, 3000
                )
                binding.bannerLayout.visibility = View.VISIBLE
            } else {
                binding.bannerLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Routes away from the splash. Open ads are resumed or paused for later screens according to
     * remote config.
     */
    private fun goNextScreen() {
        if (RemoteConfig.resume) {
            AppOpenAdManager.getInstance().resumeAds()
        } else {
            AppOpenAdManager.getInstance().pauseAds()
        }
        when {
            // Cases are checked in order. On the first launch the count is 1 and the language
            // screen always wins. Otherwise the language screen is shown when show_language
            // contains the count as text, for example count 3 and "3".
            AppPrefs.getFirstOpenApp() == 1 -> startActivity(Intent(this, LanguageStartActivity::class.java))
            RemoteConfig.show_language.contains(AppPrefs.getFirstOpenApp().toString()) -> startActivity(Intent(this, LanguageStartActivity::class.java))
            // The intro screen is only considered when the language rules did not match.
            RemoteConfig.show_intro -> startActivity(Intent(this, IntroActivity::class.java))
            else -> startActivity(Intent(this, HomeActivity::class.java))
        }
        // Finishes the splash so it does not stay in the back stack after routing.
        finish()
    }

    private fun showInterSplashAd() {
        // Needs the UMP connection, at least one interstitial ID and the remote flag. Otherwise
        // routing happens immediately.
        if (IsNetWork.haveNetworkConnectionUMP(this) && ConstantIdAds.listIdInterSplash.size > 0 && RemoteConfig.inter_splash) {
            InterstitialAdManager.getInstance().showInterstitial(
                this, ConstantIdAds.listIdInterSplash, 15000L, 3500L,
                object : InterstitialAdCallback() {
                    // Dismissal, load failure and show failure all call goNextScreen, so every
                    // interstitial outcome reported through this callback leaves the splash.
                    override fun onAdDismissed() { super.onAdDismissed(); goNextScreen() }
                    override fun onAdLoadFailed(errorMessage: AdError) { super.onAdLoadFailed(errorMessage); goNextScreen() }
                    override fun onAdShowFailed(errorMessage: AdError) { super.onAdShowFailed(errorMessage); goNextScreen() }
                }
            )
        } else {
            goNextScreen()
        }
    }

    private fun showOpenSplashAd() {
        // Needs the UMP connection, at least one open-ad ID and the remote flag, just like the
        // interstitial path.
        if (IsNetWork.haveNetworkConnectionUMP(this) && ConstantIdAds.listIdOpenSplash.size > 0 && RemoteConfig.open_splash) {
            openAdCallback = object : OpenAdCallback() {
                // Only closing the ad triggers routing through this callback.
                override fun onAdClosed() { super.onAdClosed(); goNextScreen() }
            }
            // Passes the same callback stored in openAdCallback, so a show retried from onResume
            // ends in goNextScreen too.
            AppOpenAdManager.getInstance().loadAd(this, ConstantIdAds.listIdOpenSplash, true, openAdCallback)
        } else {
            goNextScreen()
        }
    }
}
