/*
 * Runs a three-slide intro in a ViewPager2, then hands off to HomeActivity. initViews builds the
 * slide data, the pager, its page transformer and the page callback, and starts the native and
 * interstitial ad loads. initData wires the two next buttons. currentPage is shared: the page
 * callback and btnNext both write it, and updatePage redraws the dots, bottom bars and texts from
 * it. tvNext shows the preloaded interstitial only when the network, ad ids, remote flags and time
 * check all allow it; every other branch calls openHome directly.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.splash

import adcallback.NativeAdCallback
import interstitial.InterstitialAdCallback
import interstitial.InterstitialAdManager
import admodel.InterstitialAdWrapper
import adapter.IntroAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import com.ads.sapp.admob.AdmobManager
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.AppPrefs
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.ConstantIdAds
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.IsNetWork
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.RemoteConfig
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.TimeIntervalUtils
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.data.model.IntroModel
import app.binding.ActivityIntroBinding
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main.HomeActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.math.abs
import utils.Analytics
import utils.hide
import utils.show

class IntroActivity : BaseActivity<ActivityIntroBinding>(ActivityIntroBinding::inflate) {
    /**
     * Only two dot views exist for three slides, so on page 2 no index matches and both dots get
     * the unselected drawable.
     */
    private lateinit var indicatorViews: Array<ImageView>
    private val introModels: ArrayList<IntroModel> = ArrayList()
    private var interstitialAd: InterstitialAdWrapper? = null
    /**
     * Mirrors the pager's selected position, kept in step by onPageSelected and bumped by btnNext
     * before it moves the pager.
     */
    var currentPage = 0

    private fun updatePage(currentPage: Int) {
        indicatorViews.forEachIndexed { index, img->
            img.setImageResource(if (index == currentPage) R.drawable.ic_intro_s else R.drawable.ic_intro_sn)
        }

        // Pages from index 2 on show viewBottom3 and hide viewBottom12, so the bar holding the
        // final action appears only on the last slide.
        if (currentPage >= 2) {
            binding.viewBottom3.show()
            binding.viewBottom12.hide()
        } else {
            binding.viewBottom3.hide()
            binding.viewBottom12.show()
        }

        // Only page 0 gets the 01 texts; pages 1 and 2 both show the 02 title and content.
        if (currentPage == 0) {
            binding.tvIntroTitle.text = getString(R.string.title_intro_01)
            binding.tvIntroContent.text = getString(R.string.content_intro_01)
        } else {
            binding.tvIntroTitle.text = getString(R.string.title_intro_02)
            binding.tvIntroContent.text = getString(R.string.content_intro_02)
        }
    }

    override fun onStart() {
        super.onStart()
        // Redraws from the pager's own current item each time the activity becomes visible, so the
        // dots and texts match the shown slide on return.
        updatePage(binding.viewPager2.currentItem)
    }

    override fun initViews() {
        // Stamps the moment the intro starts into the shared TimeIntervalUtils instance.
        TimeIntervalUtils.INSTANCE.timeShowInterFromStart = System.currentTimeMillis()

        indicatorViews = arrayOf(binding.ivCircle01, binding.ivCircle02)

        introModels.add(
            IntroModel(
                R.string.title_intro_01,
                R.string.content_intro_01,
                R.drawable.img_intro_1
            )
        )
        introModels.add(
            IntroModel(
                R.string.title_intro_02,
                R.string.content_intro_02,
                R.drawable.img_intro_2
            )
        )
        introModels.add(
            IntroModel(
                R.string.title_intro_03,
                R.string.content_intro_03,
                R.drawable.img_intro_3
            )
        )

        val introSliderAdapter = IntroAdapter()
        introSliderAdapter.setData(introModels)

        binding.viewPager2.adapter = introSliderAdapter

        // With clipping off, the scaled neighbour pages can draw into the pager's padding, and an
        // offscreen limit of 3 keeps all three slides attached.
        binding.viewPager2.clipToPadding = false
        binding.viewPager2.clipChildren = false
        binding.viewPager2.offscreenPageLimit = 3
        // The first child of a ViewPager2 is its internal RecyclerView, so overscroll is set on
        // the view that actually scrolls.
        binding.viewPager2.getChildAt(0).overScrollMode = View.OVER_SCROLL_ALWAYS

        val compositePageTransformer = CompositePageTransformer()
        // Adds a 100 px gap between pages before the custom scale and fade transform runs.
        compositePageTransformer.addTransformer(MarginPageTransformer(100))
        compositePageTransformer.addTransformer { page, position ->
            transformPage(page, position)
        }
        binding.viewPager2.setPageTransformer(compositePageTransformer)

        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        Analytics.logEvent(this@IntroActivity, "Intro1_view")
                    }

                    1 -> {
                        Analytics.logEvent(this@IntroActivity, "Intro2_view")
                    }

                    2 -> {
                        Analytics.logEvent(this@IntroActivity, "Intro3_view")
                    }
                }
                // Each selection logs its own view event, then becomes currentPage and repaints
                // the page chrome.
                super.onPageSelected(position)
                currentPage = position
                updatePage(currentPage)
            }
        })

        loadNativeAd()

        loadInterstitialAd()
    }

    /**
     * Loads the intro interstitial at most once per activity into interstitialAd, and only when
     * there is a connection, at least one ad id, the remote inter_intro flag and AdmobManager
     * approval; otherwise the field stays null and tvNext skips the ad.
     */
    private fun loadInterstitialAd() {
        if (IsNetWork.haveNetworkConnectionUMP(this)) {
            if (interstitialAd == null) {
                if (ConstantIdAds.listIdInterIntro.size > 0) {
                    if (RemoteConfig.inter_intro && AdmobManager.getInstance().canShowAds(this)) {
                        interstitialAd =
                            InterstitialAdManager.getInstance().loadInterstitial(this, ConstantIdAds.listIdInterIntro)
                    }
                }
            }
        }
    }

    /**
     * Needs the same four checks as the interstitial, using the native ids and flag.
     */
    private fun loadNativeAd() {
        try {
            if (IsNetWork.haveNetworkConnectionUMP(this)) {
                if (ConstantIdAds.listIdNativeIntro.size > 0) {
                    if (RemoteConfig.native_intro && AdmobManager.getInstance().canShowAds(this)) {
                        AdmobManager.getInstance().loadNativeAd(
                            this,
                            ConstantIdAds.listIdNativeIntro,
                            object : NativeAdCallback() {
                                // Each loaded ad replaces whatever is in nativeIntro with a
                                // freshly inflated small ad view that is then filled with the ad.
                                @SuppressLint("InflateParams")
                                override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
                                    val adView = LayoutInflater.from(this@IntroActivity)
                                        .inflate(R.layout.layout_native_show_small, null) as NativeAdView
                                    binding.nativeIntro.removeAllViews();
                                    binding.nativeIntro.addView(adView)
                                    AdmobManager.getInstance().populateNativeAdView(unifiedNativeAd, adView)
                                    AdmobManager.logAdView(adView, "IN")
                                }

                                override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                                    binding.nativeIntro.removeAllViews();
                                }
                            })
                        // Returning here leaves the container visible while the load is pending;
                        // only a failed check reaches the GONE below.
                        return
                    }
                }
            }

            binding.nativeIntro.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception while setting up the load empties the container instead of crashing
            // the screen.
            binding.nativeIntro.removeAllViews();
        }
    }

    /**
     * Shrinks and fades pages by their distance from the centre: at position 0, scaleY is 1 and
     * alpha is 1; at ±0.5, scaleY is 0.9 and alpha 0.65; at ±1, scaleY is 0.8 and alpha 0.3.
     */
    private fun transformPage(page: View, position: Float) {
        val r = 1 - abs(position)
        page.scaleY = (0.8f + r * 0.2f)
        page.alpha = 1.0f - abs(position) * 0.7f
    }

    override fun initData() {
        // Logs a click event for pages 0 and 1, then advances by moving the pager; the page
        // callback then sets currentPage to whatever position the pager selects.
        binding.btnNext.setOnClickListener { view ->
            if (currentPage == 0) {
                Analytics.logEvent(this, "Intro1_next_click")

            } else if (currentPage == 1) {
                Analytics.logEvent(this, "Intro2_next_click")
            }

            currentPage++
            binding.viewPager2.currentItem = currentPage
        }

        // Final action: tries the interstitial gate chain, and any failed check, a missing ad or
        // an exception goes straight to home.
        binding.tvNext.setOnClickListener { view ->
            Analytics.logEvent(this, "Intro3_next_click")

            if (IsNetWork.haveNetworkConnectionUMP(this)) {
                if (ConstantIdAds.listIdInterIntro.size != 0) {
                    if (RemoteConfig.inter_intro && AdmobManager.getInstance().canShowAds(this)) {
                        // Asks RemoteConfig whether enough time has passed to allow an
                        // interstitial.
                        val canShowInter = RemoteConfig.isTimeShowInterFromStart()
                        Log.e(
                            "StateData",
                            "state: ${canShowInter} -- ${RemoteConfig.interval_between_interstitial} -- start ${RemoteConfig.interval_interstitial_from_start}"
                        )

                        if (canShowInter) {
                            try {
                                if (interstitialAd != null) {
                                    // When the ad is present, navigation to home happens in
                                    // onNextAction rather than here.
                                    InterstitialAdManager.getInstance().showInterstitial(this, interstitialAd, object : InterstitialAdCallback() {
                                        override fun onNextAction() {
                                            openHome()
                                        }

                                        override fun onAdShown() {
                                            super.onAdShown()
                                            // Records when the ad was actually shown in the shared
                                            // timing object.
                                            TimeIntervalUtils.INSTANCE.timeShowInterFromBetween =
                                                System.currentTimeMillis()
                                        }
                                    }, true)
                                } else {
                                    Log.e("TAG_DATA", "inter_intro is null")
                                    openHome()
                                }
                            } catch (e: Exception) {
                                Log.e("TAG_DATA", "Error: ${e.message}")
                                openHome()
                            }
                        } else {
                            Log.e(
                                "TAG_DATA",
                                "listIdInter ${ConstantIdAds.listIdInterIntro.size} -- remoteConfig ${RemoteConfig.inter_intro}"
                            )

                            openHome()
                        }
                    } else {
                        openHome()
                    }
                } else {
                    openHome()
                }
            } else {
                openHome()
            }
        }
    }

    /**
     * Marks the intro as finished before starting HomeActivity, then finishes so back from home
     * does not return to the intro.
     */
    private fun openHome() {
        AppPrefs.setFinishIntro(true)
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Back closes this activity and every activity below it in the same task.
     */
    override fun onBackPressedAction() {
        finishAffinity()
    }
}
