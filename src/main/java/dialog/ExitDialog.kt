/*
 * A two-button dialog on BaseDialog: createBinding supplies the inflated layout, and initViews
 * wires both buttons to it through setClickAction.
 */
package dialog

import android.content.Context
import app.base.BaseDialog
import app.base.setClickAction
import app.binding.DialogExitAppBinding

/**
 * Exit confirmation: quit runs onQuit, then dismisses; cancel only dismisses.
 */
class ExitDialog(
    context: Context,
    val onQuit: () -> Unit
) : BaseDialog<DialogExitAppBinding>(context, true) {

    override fun initViews() {
        binding.quitButton.setClickAction {
            // onQuit runs first, while the dialog is still showing.
            onQuit()
            dismiss()
        }
        binding.cancelButton.setClickAction {
            dismiss()
        }
    }

    override fun createBinding(): DialogExitAppBinding {
        return DialogExitAppBinding.inflate(layoutInflater)
    }
}
