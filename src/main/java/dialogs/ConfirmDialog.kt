/*
 * Shows a confirmation dialog that is not cancelable unless the caller asks; tapping its confirm
 * button runs the onQuit callback first and only then dismisses the dialog.
 */
package dialogs

import android.content.Context
import app.base.BaseDialog
import app.base.setClickAction
import app.binding.DialogNoCameraBinding

class ConfirmDialog(
    context: Context,
    cancelable: Boolean = false,
    val onQuit: () -> Unit
) : BaseDialog<DialogNoCameraBinding>(context, cancelable) {

    override fun initViews() {
        binding.confirmButton.setClickAction {
            onQuit()
            dismiss()
        }
    }

    override fun createBinding(): DialogNoCameraBinding {
        return DialogNoCameraBinding.inflate(layoutInflater)
    }
}
