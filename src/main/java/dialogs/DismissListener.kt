/*
 * Single callback that TimerPickerDialog invokes after saving the chosen timer values.
 */
package dialogs

interface DismissListener {
    fun onDismiss()
}
