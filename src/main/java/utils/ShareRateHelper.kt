package utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Toast
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R
import com.google.android.play.core.review.ReviewManagerFactory
import dialogs.RateDialog

/**
 * Share and rate actions of the settings screen, and the device details sent with feedback.
 */
object ShareRateHelper {

    fun getDeviceInfo(): String =
        "Device: ${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"

    /**
     * Opens a send chooser with the app's store link.
     */
    fun share(activity: Activity) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=${activity.packageName}")
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)))
    }

    /**
     * The settings screen's rate dialog, the same choice as home's without closing the app: three
     * stars or fewer send feedback by e-mail, more mark the app rated and start the review flow.
     * Once rated, rateView is hidden.
     */
    fun rate(activity: Activity, rateView: View) {
        RateDialog(activity, false,
            { text ->
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse(
                    "mailto:feedback@mail.example?subject=Review for ${activity.getString(R.string.app_name)}" +
                            "&body=${getDeviceInfo()}\nRate : $text\nContent: "
                )
                try {
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.Send_Email)))
                    RateChecker.setRated(activity)
                    rateView.visibility = View.GONE
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(activity, activity.getString(R.string.There_is_no), Toast.LENGTH_SHORT).show()
                }
            },
            {
                RateChecker.setRated(activity)
                rateView.visibility = View.GONE
                val manager = ReviewManagerFactory.create(activity)
                manager.requestReviewFlow().addOnCompleteListener { task ->
                    if (task.isSuccessful) manager.launchReviewFlow(activity, task.result)
                }
            }).show()
    }
}
