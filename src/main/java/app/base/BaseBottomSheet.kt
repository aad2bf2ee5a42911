/*
 * Base bottom sheet that applies a fixed theme. On view creation it gets a binding from the
 * subclass's createBinding, keeps it, passes it to bindView and returns its root. The attached
 * flag is set in onAttach and cleared in onDetach.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Always shown through the activity passed in, not a caller-supplied fragment manager. The
 * framework restores a showing sheet through the no-argument form, which is never shown by show2.
 */
abstract class BaseBottomSheet<V : ViewBinding>(private val activity: FragmentActivity? = null) : BottomSheetDialogFragment() {
    private var attached = false
    private var binding: V? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * Needs the activity given to the constructor; with the default null, the !! throws. The sheet
     * is added under a fixed tag, and show commits the transaction.
     */
    fun show2() {
        activity!!.supportFragmentManager.beginTransaction().apply {
            this@BaseBottomSheet.show(this, "BaseBottomSheet")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attached = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = createBinding(inflater, container).apply {
            this@BaseBottomSheet.binding = this
        }
        bindView(binding)
        return binding.root
    }

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): V

    protected abstract fun bindView(binding: V)

    override fun onDetach() {
        super.onDetach()
        attached = false
    }
}
