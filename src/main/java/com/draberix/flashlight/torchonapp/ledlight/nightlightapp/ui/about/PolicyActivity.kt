/*
 * Shows the privacy policy page in a WebView when a network connection is available, and otherwise
 * hides the WebView and shows the no-internet layout. The back arrow goes through
 * onBackPressedAction, which sets RESULT_OK before finishing with an animation.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.about

import android.annotation.SuppressLint
import app.base.BaseActivity
import app.base.setClickAction
import app.binding.ActivityPolicyBinding
import utils.gone
import utils.visible
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.IsNetWork

class PolicyActivity : BaseActivity<ActivityPolicyBinding>(
    ActivityPolicyBinding::inflate
) {
    override fun onBackPressedAction() = with(binding) {
        setResult(RESULT_OK)
        finishWithAnimation()
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() = with(binding) {
        if (IsNetWork.haveNetworkConnection(this@PolicyActivity)) {
            lnNoInternet.gone()
            // JavaScript is enabled before loadUrl so the page's scripts can run on the first
            // load.
            webView.settings.javaScriptEnabled = true
            webView.loadUrl("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Privacy%20Policy%20.html?alt=media&token=YOUR_DOWNLOAD_TOKEN")
        } else {
            lnNoInternet.visible()
            webView.gone()
        }
    }

    override fun initData() = with(binding) {
        ivBack setClickAction {
            onBackPressedAction()
        }
    }
}
