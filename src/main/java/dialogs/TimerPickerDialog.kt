/*
 * Bottom sheet for picking a timer as minutes and seconds, each 0 to 59, prefilled from AppPrefs.
 * Pressing agreeText writes both values back to AppPrefs, notifies the registered DismissListener,
 * then dismisses, so the listener can read the new values.
 */
package dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.fragment.app.FragmentActivity
import app.base.BaseBottomSheet
import app.binding.BottomSetTimeBinding
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.AppPrefs

class TimerPickerDialog(activity: FragmentActivity? = null) :
    BaseBottomSheet<BottomSetTimeBinding>(activity) {

    private var dismissListener: DismissListener? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BottomSetTimeBinding {
        return BottomSetTimeBinding.inflate(layoutInflater)
    }

    override fun bindView(binding: BottomSetTimeBinding) {
        initPickers(binding)

        binding.agreeText.setOnClickListener {
            saveAndDismiss(binding)
        }
    }

    fun initPickers(binding: BottomSetTimeBinding) {
        setupPicker(0, 59, AppPrefs.getTimerMin(), binding.minutePicker)
        setupPicker(0, 59, AppPrefs.getTimerSecond(), binding.secondPicker)
    }

    private fun setupPicker(min: Int, max: Int, value: Int, picker: NumberPicker) {
        picker.minValue = min
        picker.maxValue = max
        picker.value = value
        // Shows values zero-padded, so 5 appears as "05".
        picker.setFormatter { formatTwoDigits(it) }
    }

    private fun formatTwoDigits(i: Int): String {
        return String.format("%02d", i)
    }

    private fun saveAndDismiss(binding: BottomSetTimeBinding) {
        AppPrefs.setTimerMin(binding.minutePicker.value)
        AppPrefs.setTimerSecond(binding.secondPicker.value)

        // The listener is notified only after both prefs are written; with no listener set, the
        // sheet just dismisses.
        dismissListener?.onDismiss()
        dismiss()
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    fun setDismissListener(onDismiss: DismissListener) {
        this.dismissListener = onDismiss
    }
}
