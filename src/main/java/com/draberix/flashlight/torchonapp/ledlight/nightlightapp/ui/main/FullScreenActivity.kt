/*
 * Drives a full-screen light page. It forces the window to maximum brightness, switches the
 * background between a pink shade and white, and switches the screen light and torch through
 * HomeActivity's companion. initViews sets up the light state, the touch-sound player and the ads,
 * and initData wires the three buttons to their handlers. Each colour or light tap plays the
 * optional touch sound through one MediaPlayer, which is created in initViews and released in
 * onDestroy. Leaving by back turns the screen light off, posts the off-flash action and returns
 * RESULT_OK.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.base.BaseActivity
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.databinding.ActivityFullScreenBinding
import app.lifecycle.EventBus
import app.lifecycle.LightActions
import com.ads.sapp.admob.AdmobManager
import com.ads.sapp.admob.BannerAdManager
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.AppPrefs
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.ConstantIdAds
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.IsNetWork
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.RemoteConfig
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import adcallback.NativeAdCallback
import utils.Analytics
import utils.ColorHelper

class FullScreenActivity : BaseActivity<ActivityFullScreenBinding>(ActivityFullScreenBinding::inflate) {

    /**
     * Local copy of the light state. It starts from HomeActivity.isScreenLightOn and is then
     * flipped by the light button or by the light-off callback.
     */
    private var isLightOn = false
    /**
     * Created in initViews, then released and set to null in onDestroy; while it is null,
     * playTouchSound plays nothing.
     */
    private var mediaPlayer: MediaPlayer? = null

    private fun onBackClicked(view: View) {
        onBackPressed()
    }
    /**
     * True while the background is white; onColorClicked flips it to choose the next colour and
     * button icon, so repeated taps alternate pink, white, pink.
     */
    private var isDefaultColor = true
    private fun onColorClicked(view: View) {
        Analytics.logEvent(this, "screen_light_color_click")
        if (isDefaultColor) {
            isDefaultColor = false
            binding.root.setBackgroundColor(ColorHelper.parseColor("#FF64DD"))
            binding.btnColor.setImageResource(R.drawable.iv_no_fill_color)
        } else {
            isDefaultColor = true
            binding.root.setBackgroundColor(ColorHelper.parseColor("#ffffff"))
            binding.btnColor.setImageResource(R.drawable.iv_fill_color)
        }
        playTouchSound()
    }

    private fun onBrightnessClicked(view: View) {
        Analytics.logEvent(this, "screen_light_bright_click")
        if (isLightOn) {
            isLightOn = false
            binding.btnLight.setImageResource(R.drawable.ic_sc_light_dis)
            // Turning off clears both the screen-light and torch flags in HomeActivity's
            // companion, because turning on set both.
            HomeActivity.setScreenLight(false)
            HomeActivity.setTorchOn(false)
        } else {
            isLightOn = true
            binding.btnLight.setImageResource(R.drawable.ic_sc_light_enb)
            HomeActivity.setScreenLight(true)
            HomeActivity.setTorchOn(true)
            // Registered only when the light is turned on. When HomeActivity reports the light
            // going off, it posts the off-flash action and resets this screen's flag and icon, so
            // the button does not stay showing "on".
            HomeActivity.setOnLightOffCallback {
                EventBus.instance.post(LightActions.offFlashAction)
                isLightOn = false
                binding.btnLight.setImageResource(R.drawable.ic_sc_light_dis)
            }
        }
        playTouchSound()
    }

    private fun playTouchSound() {
        // Sound plays only when the user preference allows it.
        if (AppPrefs.isPlaySound()) {
            mediaPlayer?.apply {
                // If an earlier tap is still playing, the player is stopped and reset. Reset
                // clears its data source, so the touch sound must be set and prepared again before
                // start; otherwise start reuses the player prepared by MediaPlayer.create.
                if (isPlaying) {
                    stop()
                    reset()
                    val uri = Uri.parse("android.resource://$packageName/${R.raw.touch_sound}")
                    setDataSource(this@FullScreenActivity, uri)
                    prepare()
                }
                start()
            }
        }
    }

    private fun setMaxBrightness() {
        // Copies the current window attributes so that only screenBrightness changes. 1.0f is the
        // top of the 0 to 1 range and applies to this window only.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(window.attributes)
        layoutParams.screenBrightness = 1.0f
        window.attributes = layoutParams
    }
    override fun onBackPressedAction() {
        Analytics.logEvent(this, "screen_light_back_click")
        // RESULT_OK is set before finish so the caller receives it. The screen light is cleared
        // and the off-flash action is posted on the EventBus so the flash goes off as the page
        // closes.
        setResult(RESULT_OK)
        HomeActivity.setScreenLight(false)
        EventBus.instance.post(LightActions.offFlashAction)
        finish()
    }
    override fun initViews() {
        Analytics.logEvent(this, "screen_light_view")
        setMaxBrightness()
        mediaPlayer = MediaPlayer.create(this, R.raw.touch_sound)
        // Starts from the shared state so that the button icon matches a light that was already on
        // when the page opened.
        val screenLightOn = HomeActivity.isScreenLightOn
        binding.btnLight.setImageResource(
            if (screenLightOn) R.drawable.ic_sc_light_enb else R.drawable.ic_sc_light_dis
        )
        isLightOn = screenLightOn
        // The collapsible banner loads only when there is a network, at least one banner id and
        // the remote flag is on; in every other case the container is hidden.
        if (IsNetWork.haveNetworkConnectionUMP(this)) {
            if (ConstantIdAds.listIdBannerCollapsible.isNotEmpty() && RemoteConfig.banner_collapsible_screenlight) {
                BannerAdManager.getInstance().loadCollapsibleBanner(this, ConstantIdAds.listIdBannerCollapsible, "bottom")
                binding.bannerContainer.visibility = View.VISIBLE
            } else binding.bannerContainer.visibility = View.GONE
        } else {
            binding.bannerContainer.visibility = View.GONE
        }
        // native
        if (IsNetWork.haveNetworkConnectionUMP(this)) {
            // The native ad also needs AdmobManager.canShowAds to pass. Each failed check, and a
            // failed load, hides the container.
            if (ConstantIdAds.listIdNativeScreen.isNotEmpty() && RemoteConfig.native_screenlight) {
                if (AdmobManager.getInstance().canShowAds(this)) {
                    AdmobManager.getInstance().loadNativeAd(this, ConstantIdAds.listIdNativeScreen, object :
                        NativeAdCallback() {
                        @SuppressLint("InflateParams")
                        override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
                            // Inflated with no parent because it is added to nativeContainer
                            // straight away, after any earlier ad view is removed.
                            val adView = LayoutInflater.from(this@FullScreenActivity)
                                .inflate(
                                    R.layout.layout_native_show_small,
                                    null
                                ) as NativeAdView
                            binding.nativeContainer.removeAllViews()
                            binding.nativeContainer.addView(adView)
                            AdmobManager.getInstance().populateNativeAdView(unifiedNativeAd, adView)
                            AdmobManager.logAdView(adView, "OT")
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                            binding.nativeContainer.visibility = View.GONE
                        }
                    })
                } else {
                    binding.nativeContainer.visibility = View.GONE
                }
            } else binding.nativeContainer.visibility = View.GONE
        } else {
            binding.nativeContainer.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing frees the player, and setting it to null makes any later playTouchSound call
        // skip playback.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    @SuppressLint("ResourceAsColor")
    override fun initData() {
        // Method references send each button to its handler; the handlers ignore the view
        // argument.
        binding.btnBack.setOnClickListener(this::onBackClicked)
        binding.btnColor.setOnClickListener(this::onColorClicked)
        binding.btnLight.setOnClickListener(this::onBrightnessClicked)
    }
}
