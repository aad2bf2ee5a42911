/*
 * Runs the settings screen. It shows the saved timer and sound choice from AppPrefs, and it opens
 * a timer picker bottom sheet. When that sheet closes, the display refreshes and a timer-change
 * event goes out on the EventBus. The screen may load a native ad into a container. Its rows log
 * an analytics event and then share, rate, or open the policy or language screens. The timer row's
 * click reads bottomSheetTimer, so initViews must assign it before that click fires.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import app.base.BaseActivity
import app.base.setClickAction
import app.data.LanguageRepository
import app.lifecycle.EventBus
import app.lifecycle.LightActions
import adcallback.NativeAdCallback
import com.ads.sapp.admob.AdmobManager
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.AppPrefs
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.ConstantIdAds
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.IsNetWork
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.RemoteConfig
import app.binding.ActivitySettingBinding
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.about.PolicyActivity
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.language.LanguageActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import dialogs.DismissListener
import dialogs.TimerPickerDialog
import utils.Analytics
import utils.ColorHelper
import utils.RateChecker
import utils.ShareRateHelper

class SettingActivity : BaseActivity<ActivitySettingBinding>(ActivitySettingBinding::inflate) {

    /**
     * Assigned in initViews; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetTimer: TimerPickerDialog

    @SuppressLint("DefaultLocale", "SetTextI18n")
    fun refreshTimerAndSound() {
        // Minutes and seconds are zero-padded to two digits, so 5 and 7 display as "05:07"; values
        // of 100 or more keep all their digits.
        val timerMin = String.format("%02d", AppPrefs.getTimerMin())
        val timerSecond = String.format("%02d", AppPrefs.getTimerSecond())
        binding.timerValueText.text = "${timerMin}:${timerSecond}"
        binding.soundGrantIcon.setImageResource(if (AppPrefs.isPlaySound()) R.drawable.ic_siwtch_on else R.drawable.ic_siwtch_off)
        // A view keeps one click listener, so setting it on every refresh replaces the earlier one
        // rather than stacking toggles.
        binding.soundGrantIcon.setOnClickListener {
            // The preference is flipped first and then reread, so the logged event and the switch
            // icon both reflect the new value.
            AppPrefs.setPlaySound(!AppPrefs.isPlaySound())
            if (AppPrefs.isPlaySound()) Analytics.logEvent(this, "setting_on_sound")
            else Analytics.logEvent(this, "setting_off_sound")
            binding.soundGrantIcon.setImageResource(if (AppPrefs.isPlaySound()) R.drawable.ic_siwtch_on else R.drawable.ic_siwtch_off)
        }
    }

    override fun onBackPressedAction() {
        // The caller receives RESULT_OK, HomeActivity's fromSetting flag is cleared and an
        // off-flash action is posted before the activity finishes.
        setResult(RESULT_OK)
        HomeActivity.fromSetting = false
        EventBus.instance.post(LightActions.offFlashAction)
        finish()
    }

    override fun initViews() {
        Analytics.logEvent(this, "setting_view")
        // The rate row goes to ColorHelper.tint only when RateChecker.canRate returns true.
        if (RateChecker.canRate(this)) {
            ColorHelper.tint(binding.rateLayout)
        }
        refreshTimerAndSound()
        bottomSheetTimer = TimerPickerDialog(this)
        bottomSheetTimer.setDismissListener(object : DismissListener {
            override fun onDismiss() {
                // After the picker closes, the saved timer is reread into the label and
                // subscribers are told the time may have changed.
                refreshTimerAndSound()
                EventBus.instance.post(LightActions.onChangeTimeAction)
            }
        })
        // The native ad is only requested when online, ids exist, remote config allows it and consent permits ads
        if (IsNetWork.haveNetworkConnectionUMP(this) && ConstantIdAds.listIdNativeAll.size > 0 && RemoteConfig.native_all_settings && AdmobManager.getInstance().canShowAds(this)) {
            AdmobManager.getInstance().loadNativeAd(this, ConstantIdAds.listIdNativeAll, object : NativeAdCallback() {
                @SuppressLint("InflateParams")
                override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
                    // The large native layout is inflated without a parent; it is attached to the
                    // container just below.
                    val adView =
                        LayoutInflater.from(this@SettingActivity)
                            .inflate(R.layout.layout_native_show_large, null) as NativeAdView
                    // Clearing the container first keeps each delivered ad from stacking on top of
                    // an earlier one.
                    binding.nativeSettingLayout.removeAllViews()
                    binding.nativeSettingLayout.addView(adView)
                    AdmobManager.getInstance().populateNativeAdView(unifiedNativeAd, adView)
                    AdmobManager.logAdView(adView, "OT")
                }

                override fun onAdFailedToLoad(adError: LoadAdError?) {
                    // A failed load hides the container so no empty space is left for the ad.
                    binding.nativeSettingLayout.visibility = View.GONE
                }
            })
        } else {
            // The same hiding applies when any of the ad conditions is false and no request is
            // made.
            binding.nativeSettingLayout.visibility = View.GONE
        }
        val currentCode = RateChecker.getCurrentLanguageCode(this)
        // Matches the saved language code against the repository list; when no entry matches, the
        // label falls back to "English".
        val currentLang = LanguageRepository.languages.find { it.code == currentCode }
        binding.languageText.text = currentLang?.name ?: "English"
    }

    override fun initData() {
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        binding.timerLayout.setClickAction {
            Analytics.logEvent(this@SettingActivity, "setting_timer_click")
            // Uses the dialog built in initViews.
            bottomSheetTimer.show2()
        }

        binding.shareLayout.setClickAction {
            Analytics.logEvent(this@SettingActivity, "setting_share_click")
            ShareRateHelper.share(this@SettingActivity)
        }

        binding.privacyLayout.setClickAction {
            Analytics.logEvent(this@SettingActivity, "setting_policy_click")
            launchActivity(PolicyActivity::class.java)
        }

        binding.rateLayout.setClickAction {
            Analytics.logEvent(this@SettingActivity, "setting_rate_click")
            // The rate row view itself is handed to the helper along with the activity.
            ShareRateHelper.rate(this@SettingActivity, binding.rateLayout)
        }

        binding.languageLayout.setClickAction {
            Analytics.logEvent(this@SettingActivity, "setting_language_click")
            launchActivity(LanguageActivity::class.java)
        }
    }
}
