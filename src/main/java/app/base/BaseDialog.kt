package app.base

import android.app.Dialog
import android.content.Context
import android.view.Window
import androidx.viewbinding.ViewBinding
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R
import utils.RateChecker

abstract class BaseDialog<VB : ViewBinding>(context: Context, cancelable: Boolean) :
    Dialog(context, R.style.BaseDialog) {

    lateinit var binding: VB
        private set

    /**
     * The no-title feature must be requested before setContentView. Because this runs in the
     * superclass constructor, subclass properties are not yet initialized when initViews and
     * onViewReady are called.
     */
    init {
        RateChecker.check(context)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = createBinding()
        setContentView(binding.root)
        setCancelable(cancelable)
        initViews()
        onViewReady()
    }

    protected abstract fun createBinding(): VB

    /** Called after initViews(). Binding is already initialized. */
    open fun onViewReady() {}

    /** Called once from the constructor after the content view is set. */
    abstract fun initViews()
}
