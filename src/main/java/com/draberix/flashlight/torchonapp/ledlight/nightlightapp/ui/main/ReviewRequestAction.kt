package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory
import utils.RateChecker

/**
 * Ask for review action.
 */
internal class ReviewRequestAction(
    private val activity: Activity,
    private val homeActivity: HomeActivity
) : () -> Unit {
    override fun invoke() {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        // The app closes in every case: once the review flow is done, or at once when the request
        // fails. Only a successful request launches the review, and showRate runs only when that
        // launch succeeds.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result!!
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnSuccessListener { RateChecker.instance.showRate(activity) }
                flow.addOnCompleteListener { homeActivity.finishAffinity() }
            } else {
                homeActivity.finishAffinity()
            }
        }
    }
}
