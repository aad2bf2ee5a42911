/*
 * Runs the first-launch language choice. It builds a fixed list of eight languages with the device
 * language moved to the top, preselects that language and shows a large native ad under the list
 * when allowed. The right arrow saves the chosen code, marks language setup as done in AppPrefs
 * and goes on to IntroActivity if some model in the list has active set; otherwise it shows a
 * toast. Back closes the whole start flow.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.language

import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import app.adapter.LanguageAdapter
import app.base.BaseActivity
import app.base.setClickAction
import app.binding.ActivityLanguageStartBinding
import utils.Analytics
import utils.RateChecker
import com.ads.sapp.admob.AdmobManager
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.AppPrefs
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.ConstantIdAds
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.IsNetWork
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.RemoteConfig
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.data.model.LanguageModel
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.splash.IntroActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import java.util.Locale
import adcallback.NativeAdCallback

class LanguageStartActivity : BaseActivity<ActivityLanguageStartBinding>(
    ActivityLanguageStartBinding::inflate
) {
    private var selectedLanguage: String? = null
    private var languages = mutableListOf<LanguageModel>()
    /**
     * Kept so that each new toast cancels the previous one instead of queueing behind it.
     */
    private var toast: Toast? = null

    private fun loadLanguages() {
        languages = ArrayList()
        val currentLang = Locale.getDefault().language
        languages.add(LanguageModel("English", "en", false))
        languages.add(LanguageModel("China", "zh", false))
        languages.add(LanguageModel("French", "fr", false))
        languages.add(LanguageModel("German", "de", false))
        languages.add(LanguageModel("Hindi", "hi", false))
        languages.add(LanguageModel("Indonesia", "in", false))
        languages.add(LanguageModel("Portuguese", "pt", false))
        languages.add(LanguageModel("Spanish", "es", false))
        // Move the device's current language to the top of the list
        for (i in languages.indices) {
            if (languages[i].code == currentLang) {
                // The match is inserted at 0 and its old copy, now one index further on, is
                // removed at i+1. For device language fr at index 2, fr sits at both 0 and 3 after
                // the insert, and removing index 3 leaves fr, en, zh, de, and so on. The size
                // stays eight, so the indices computed before the loop remain valid.
                languages.add(0, languages[i])
                languages.removeAt(i + 1)
            }
        }
    }

    private fun navigateToIntro() {
        launchActivity(IntroActivity::class.java, null)
        finish()
    }

    /**
     * Requests a native ad only when the UMP network check passes, native language IDs exist and
     * the remote native_language flag is on; otherwise the container is hidden. A failed load or a
     * thrown exception only empties the container.
     */
    fun loadNativeAd() {
        try {
            if (IsNetWork.haveNetworkConnectionUMP(this@LanguageStartActivity) &&
                ConstantIdAds.listIdNativeLanguage.isNotEmpty() && RemoteConfig.native_language
            ) {
                AdmobManager.getInstance().loadNativeAd(
                    this@LanguageStartActivity, ConstantIdAds.listIdNativeLanguage,
                    object : NativeAdCallback() {
                        override fun onAdFailedToLoad(adError: LoadAdError?) {
                            binding.nativeLang.removeAllViews()
                        }

                        override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
                            val inflater = LayoutInflater.from(this@LanguageStartActivity)
                            val adViewStart =
                                inflater.inflate(R.layout.layout_native_show_large, null) as NativeAdView
                            // Clearing first keeps at most one ad view in the container if the
                            // callback fires more than once.
                            binding.nativeLang.removeAllViews()
                            binding.nativeLang.addView(adViewStart)
                            AdmobManager.getInstance().populateNativeAdView(unifiedNativeAd, adViewStart)
                        }
                    })
            } else {
                binding.nativeLang.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            binding.nativeLang.removeAllViews()
        }
    }


    override fun onBackPressedAction() = with(binding) {
        // finishAffinity finishes this activity and those below it in the task, so back exits the
        // app instead of returning to an earlier screen.
        finishAffinity()
    }

    override fun initViews() = with(binding) {
        Analytics.logEvent(this@LanguageStartActivity, "language_fo_open")
        loadLanguages()
        loadNativeAd()
        // Preselecting the device language gives selectedLanguage a value before any row is
        // tapped, which keeps the !! in the save handler from throwing.
        selectedLanguage = Locale.getDefault().language
        val languageAdapter = LanguageAdapter {
            selectedLanguage = it
        }
        languageAdapter.setItems(languages)
        rcvLangStart.adapter = languageAdapter
    }

    override fun initData() = with(binding) {
        ivRight setClickAction {
            Analytics.logEvent(this@LanguageStartActivity, "language_fo_save_click")
            // The code and the setup flag are saved before the active check below, so they are
            // stored even when the toast path is taken.
            RateChecker.setLanguage(this@LanguageStartActivity, selectedLanguage!!)
            AppPrefs.setSetupLanguage(true)
            // Finds the first model with active set, and i equal to languages.size means none was
            // found. loadLanguages creates every model with active set to false.
            var i = 0
            while (i < languages.size) {
                if (languages[i].active) {
                    break
                }
                i++
            }
            if (i < languages.size) {
                RateChecker.setLanguage(this@LanguageStartActivity, selectedLanguage!!)
                navigateToIntro()
            } else {
                toast?.cancel()
                toast = Toast.makeText(
                    this@LanguageStartActivity,
                    getString(R.string.please_choose_a_language),
                    Toast.LENGTH_SHORT
                )
                toast?.show()
            }
        }
    }
}
