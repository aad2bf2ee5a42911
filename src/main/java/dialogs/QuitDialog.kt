/*
 * The caller must always choose cancelability for this dialog; tapping confirm runs onQuit and
 * then dismisses, so onQuit executes while the dialog is still showing.
 */
package dialogs

import android.content.Context
import app.base.BaseDialog
import app.base.setClickAction
import app.binding.DialogQuitBinding

class QuitDialog(
    context: Context,
    cancelable: Boolean,
    val onQuit: () -> Unit
) : BaseDialog<DialogQuitBinding>(context, cancelable) {

    override fun initViews() {
        binding.btnConfirm.setClickAction {
            onQuit()
            dismiss()
        }
    }

    override fun createBinding(): DialogQuitBinding {
        return DialogQuitBinding.inflate(layoutInflater)
    }
}
