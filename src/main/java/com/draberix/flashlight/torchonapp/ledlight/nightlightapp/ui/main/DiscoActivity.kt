/*
 * Runs the disco light screen. It starts blinking through HomeActivity after a delay, shows an
 * optional collapsible banner and native ad, and lets the user change the frequency value.
 * initViews turns the AppPrefs timer into milliseconds and passes it to
 * HomeActivity.startBlinking. initData wires the DiscoView so each change is saved to AppPrefs and
 * then announced with onChangeDiscoAction.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main

import android.view.LayoutInflater
import android.view.View
import adcallback.NativeAdCallback
import com.ads.sapp.admob.AdmobManager
import utils.Analytics
import app.base.BaseActivity
import app.lifecycle.EventBus
import app.lifecycle.LightActions
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.AppPrefs
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.ConstantIdAds
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.IsNetWork
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.RemoteConfig
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.databinding.ActivityDiscoBinding
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.widget.DiscoView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R

class DiscoActivity : BaseActivity<ActivityDiscoBinding>(DiscoBindingInflater) {

    /**
     * Disposed in onDestroy; this class adds no subscription to it.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    override fun onBackPressedAction() {
        setResult(RESULT_OK)
        Analytics.logEvent(this, "disco_back_click")
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun initViews() {
        Analytics.logEvent(this, "disco_light_view")

        // Runs through LightActions.postAfterDelay with 500. The timer is written to
        // HomeActivity.remainingTime before startBlinking is given that same value.
        LightActions.postAfterDelay(500) {
            // Minutes and seconds become milliseconds, e.g. 2 min 30 s gives 120000 + 30000 =
            // 150000.
            HomeActivity.remainingTime = (
                AppPrefs.getTimerMin() * 60 * 1000 + AppPrefs.getTimerSecond() * 1000
            ).toLong()
            HomeActivity.startBlinking(HomeActivity.remainingTime)
        }

        // The banner needs a connection, at least one collapsible ID and banner_collapsible_home
        // on, with no canShowAds check. The frame is shown right after the load call, not on a
        // load callback.
        if (IsNetWork.haveNetworkConnectionUMP(this) && ConstantIdAds.listIdBannerCollapsible.size > 0 && RemoteConfig.banner_collapsible_home) {
            com.ads.sapp.admob.BannerAdManager.getInstance()
                .loadCollapsibleBanner(this, ConstantIdAds.listIdBannerCollapsible, "bottom")
            binding.frBanner.setVisibility(View.VISIBLE)
        } else {
            binding.frBanner.setVisibility(View.GONE)
        }

        // Same checks as the camera screen, but with the disco native IDs and the native_disco
        // flag.
        if (IsNetWork.haveNetworkConnectionUMP(this) && ConstantIdAds.listIdNativeDisco.size > 0 &&
            RemoteConfig.native_disco && AdmobManager.getInstance().canShowAds(this)) {

            AdmobManager.getInstance()
                .loadNativeAd(
                    this,
                    ConstantIdAds.listIdNativeDisco,
                    object : NativeAdCallback() {
                        override fun onAdFailedToLoad(e: LoadAdError?) {
                            binding.frNative.visibility = View.GONE
                        }

                        override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
                            val adView = LayoutInflater.from(this@DiscoActivity)
                                .inflate(R.layout.layout_native_show_small, null) as NativeAdView
                            // Clearing first means a repeated load replaces the ad view already
                            // shown.
                            binding.frNative.removeAllViews()
                            binding.frNative.addView(adView)
                            AdmobManager.getInstance().populateNativeAdView(unifiedNativeAd, adView)
                            AdmobManager.logAdView(adView, "OT")
                        }
                    },
                )
        } else {
            binding.frNative.visibility = View.GONE
        }

    }

    override fun initData() {
        binding.ivBack.setOnClickListener { view -> onCloseClick(view) }
        // Each value is stored with setValueFrequency before onChangeDiscoAction is posted, so
        // listeners that read AppPrefs on that action see the new value.
        binding.discoView.setOnValueChangeListener(object : DiscoView.OnValueChangeListener {
            override fun onValueChanged(value: Float) {
                Analytics.logEvent(this@DiscoActivity, "disco_light_adjust")
                AppPrefs.setValueFrequency(value)
                EventBus.instance.post(LightActions.onChangeDiscoAction)
            }
        })

    }

    /**
     * Leaves through onBackPressed rather than calling onBackPressedAction directly.
     */
    private fun onCloseClick(view: View) {
        onBackPressed()
    }
}
