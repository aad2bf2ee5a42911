/*
 * Lets the user change the app language after setup. It lists the languages from LanguageProvider,
 * highlights the stored one and records row taps in selectedLanguage. The check button saves that
 * code through RateChecker and restarts at HomeActivity. A collapsible bottom banner is loaded
 * only when the network check, the banner ID list and the remote banner flag all allow it.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.language

import android.view.View
import app.adapter.LanguageAdapter
import app.base.BaseActivity
import app.base.setClickAction
import app.binding.ActivityLanguageBinding
import app.data.LanguageProvider
import utils.RateChecker
import com.ads.sapp.admob.BannerAdManager
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.ConstantIdAds
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.IsNetWork
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.RemoteConfig
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.data.model.LanguageModel
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main.HomeActivity

class LanguageActivity : BaseActivity<ActivityLanguageBinding>(
    ActivityLanguageBinding::inflate
) {
    private var selectedLanguage: String? = null
    private var languages = mutableListOf<LanguageModel>()

    /**
     * finishAffinity finishes this activity and those below it in the task, so HomeActivity is
     * left as the only screen and back does not return to the language list.
     */
    private fun navigateToHome() {
        launchActivity(HomeActivity::class.java, null)
        finishAffinity()
    }

    override fun onBackPressedAction() = with(binding) {
        finishWithAnimation()
        setResult(RESULT_OK)
    }

    override fun initViews() = with(binding) {
        languages = LanguageProvider.getLanguages()
        // The default is the stored language, the highlighted row. Pressing check without tapping a
        // row saves it again.
        selectedLanguage = RateChecker.getLanguage(this@LanguageActivity)
        // Each row tap replaces selectedLanguage with the value the adapter passes to this
        // callback.
        val languageAdapter = LanguageAdapter {
            selectedLanguage = it
        }
        languageAdapter.setItems(languages)
        languageAdapter.setSelectedCode(RateChecker.getLanguage(this@LanguageActivity))
        rcvLangStart.adapter = languageAdapter
        // If any of the three checks fails, the banner container is set to GONE so no empty space
        // remains at the bottom.
        if (IsNetWork.haveNetworkConnectionUMP(this@LanguageActivity) &&
            ConstantIdAds.listIdBanner.size > 0 && RemoteConfig.banner
        ) {
            BannerAdManager.getInstance().loadCollapsibleBanner(
                this@LanguageActivity, ConstantIdAds.listIdBanner, "bottom"
            )
            rlBanner.visibility = View.VISIBLE
        } else {
            rlBanner.visibility = View.GONE
        }
    }

    override fun initData() = with(binding) {
        ivBack setClickAction {
            onBackPressedAction()
        }
        checked setClickAction {
            // The !! relies on selectedLanguage having been set from stored settings in initViews,
            // which runs before this click can happen.
            RateChecker.setLanguage(this@LanguageActivity, selectedLanguage!!)
            navigateToHome()
        }
    }
}
