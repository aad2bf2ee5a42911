/*
 * Collects a star rating and routes it: ratings of three or below go to onSend as text, and higher
 * ones go to onRate. Moving the rating bar swaps the image and prompt text. Analytics events are
 * logged for show, submit and not-now. Each exit path runs its callback before dismissing.
 */
package dialogs

import android.content.Context
import utils.Analytics
import app.base.BaseDialog
import app.base.setClickAction
import app.binding.DialogRateBinding
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R

class RateDialog(
    context: Context,
    cancelable: Boolean?,
    private val onSend: (String) -> Unit,
    private val onRate: () -> Unit,
    val onNotNow: (() -> Unit)? = null
) : BaseDialog<DialogRateBinding>(context, cancelable ?: false) {

    override fun onViewReady() {
        // Tapping the submit text is how a rating is sent; the same view's label is rewritten by
        // updateRatingViews.
        binding.submitText.setOnClickListener { onSubmitClick(this) }

        binding.btnNotNow.setClickAction {
            Analytics.logEvent(context, "rate_not_now")
            onNotNow?.invoke()
            dismiss()
        }
    }

    override fun initViews() {
        Analytics.logEvent(context, "rate_show")
        binding.ratingBar.setOnRatingBarChangeListener { _, _, _ ->
            updateRatingViews(this)
        }
    }

    /**
     * Float.toString form of the rating, so four stars gives "4.0"; this string is both passed to
     * onSend and logged as the analytics value.
     */
    val ratingText: String
        get() = binding.ratingBar.rating.toString()

    override fun createBinding(): DialogRateBinding {
        return DialogRateBinding.inflate(layoutInflater)
    }

    private fun onSubmitClick(dialog: RateDialog) {
        // The threshold is inclusive: 3.0 calls onSend("3.0"), while any value above 3, such as
        // 3.5, calls onRate.
        if (dialog.binding.ratingBar.rating <= 3) {
            dialog.onSend(dialog.ratingText)
        } else {
            dialog.onRate()
        }
        Analytics.logEventWithValue(this@RateDialog.context, "rate_submit", "", ratingText)
        dialog.dismiss()
    }

    private fun updateRatingViews(dialog: RateDialog) {
        // Matches the exact string form, so only whole ratings 1.0 to 5.0 get the thank_you text
        // and their own image; anything else, such as 0.0 or 2.5, falls through to the rate_us
        // text and the rating_0 image.
        when (binding.ratingBar.rating.toString()) {
            "1.0" -> {
                dialog.binding.submitText.text = dialog.context.resources.getString(R.string.thank_you)
                dialog.binding.ratingImage.setImageResource(R.drawable.rating_1)
            }

            "2.0" -> {
                dialog.binding.submitText.text = dialog.context.resources.getString(R.string.thank_you)
                dialog.binding.ratingImage.setImageResource(R.drawable.rating_2)
            }

            "3.0" -> {
                dialog.binding.submitText.text = dialog.context.resources.getString(R.string.thank_you)
                dialog.binding.ratingImage.setImageResource(R.drawable.rating_3)
            }

            "4.0" -> {
                dialog.binding.submitText.text = dialog.context.resources.getString(R.string.thank_you)
                dialog.binding.ratingImage.setImageResource(R.drawable.rating_4)
            }

            "5.0" -> {
                dialog.binding.submitText.text = dialog.context.resources.getString(R.string.thank_you)
                dialog.binding.ratingImage.setImageResource(R.drawable.rating_5)
            }

            else -> {
                dialog.binding.submitText.text = dialog.context.resources.getString(R.string.rate_us)
                dialog.binding.ratingImage.setImageResource(R.drawable.rating_0)
            }
        }
    }
}
