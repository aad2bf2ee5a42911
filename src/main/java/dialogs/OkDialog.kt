package dialogs

import android.content.Context
import app.base.BaseDialog
import app.base.setClickAction
import app.binding.DialogNoSensorBinding

/**
 * Not cancelable unless the caller asks; tapping OK runs onOk, then dismisses.
 */
class OkDialog(
    context: Context,
    cancelable: Boolean = false,
    val onOk: () -> Unit
) : BaseDialog<DialogNoSensorBinding>(context, cancelable) {

    override fun initViews() {
        // onOk runs before dismiss(), so it still runs while the dialog is showing.
        binding.okButton.setClickAction {
            onOk()
            dismiss()
        }
    }

    override fun createBinding(): DialogNoSensorBinding {
        return DialogNoSensorBinding.inflate(layoutInflater)
    }
}
