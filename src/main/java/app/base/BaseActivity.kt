/*
 * Gives activities a shared setup: onCreate makes content draw behind transparent system bars,
 * pads the root by the status bar height, then sets the content and calls initViews, initData and
 * setupEdgeToEdge in that order, and sends back presses to onBackPressedAction. Screens started
 * through launchActivity with isRequesting report a RESULT_OK back to onPermissionGranted through
 * one shared launcher. The permission helpers check grants, and showPermissionDialog offers a way
 * to this app's settings page. Each resume turns the app-open ad on or off for this activity's
 * class according to RemoteConfig.resume.
 */
package app.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import com.ads.sapp.admob.AppOpenAdManager
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.RemoteConfig
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.splash.SplashActivity
import app.binding.DialogGotoSettingBinding
import utils.RateChecker
import utils.VersionUtils

abstract class BaseActivity<VB : ViewBinding>(val bindingFactory: (LayoutInflater) -> VB) :
    AppCompatActivity() {

    /**
     * Built from layoutInflater on first access and then reused, so onCreate, setupEdgeToEdge and
     * subclasses all see the same views.
     */
    val binding: VB by lazy {
        bindingFactory(layoutInflater)
    }

    /**
     * Registered while the activity is being constructed, because result launchers must be
     * registered before the activity starts; every result goes to the private onActivityResult
     * below.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(this, result)
        }

    /**
     * Finishes first and then sets the exit slide, using the in_left/out_right pair;
     * launchActivity's plain start uses in_right/out_left.
     */
    fun finishWithAnimation() {
        this.finish()
        this.overridePendingTransition(R.anim.in_left, R.anim.out_right)
    }

    /** ------- define request code ------- */
    val requestCodeRecordAudio = 1
    val requestCodeCamera = 2
    val requestCodeStorage = 4
    val requestCodeNotification = 5

    /** ------- permission checking ------- */
    fun hasAudioPermission(): Boolean {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    }

    fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * True if both the read and write storage grants are held, or if the device runs Android 13 or
     * later and READ_MEDIA_AUDIO is granted; either path alone is enough.
     */
    fun hasStoragePermission(): Boolean {
        val storageReadWrite = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

        val storageUpAnd13 = VersionUtils.isAndroid13OrAbove() && ContextCompat.checkSelfPermission(this,
            android.Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED

        return storageReadWrite || storageUpAnd13
    }

    fun hasNotificationPermission(): Boolean {
        // Below Android 13 (TIRAMISU) there is no runtime notification grant to ask for, so the
        // method returns true without a lookup.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat
            .checkSelfPermission(this,
                android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    }

    /** ------- lifecycle handling functions ------- */
    @SuppressLint("InternalInsetResource")
    fun getStatusBarHeight(): Int {
        // Looks up the platform's status_bar_height dimension by name; a resource id of 0 means it
        // was not found, and the method then returns 0, so no extra padding is added.
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * Picks the controller from the decor view on Android 11 (R) and later, otherwise builds a
     * compat controller over the binding root. It then hides the system bars so that a swipe shows
     * them only for a moment, and hides them again 3 s after they reappear.
     */
    fun setupEdgeToEdge() {
        val windowInsetsController =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ViewCompat.getWindowInsetsController(
                window.decorView
            ) else WindowInsetsControllerCompat(
                window,
                binding.root
            )
        // The controller lookup can return null; in that case the bars are neither configured nor
        // hidden.
        windowInsetsController?.let {
            it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            it.hide(WindowInsetsCompat.Type.systemBars())
        }
        window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            onUiVisibilityChanged(this, visibility)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        RateChecker.check(this)
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        // Transparent bar colours let the padded root show through the status and navigation
        // areas.
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        // Only the top padding grows, by the status bar height, so content drawn under the
        // transparent status bar starts below it; the other sides keep their padding.
        binding.root.setPadding(binding.root.paddingLeft,
            binding.root.paddingTop + getStatusBarHeight(),
            binding.root.paddingRight,
            binding.root.paddingBottom)
        // Stops the app-open ad from showing over SplashActivity; onResume then decides the same
        // thing for this activity's own class.
        AppOpenAdManager.getInstance().disableAppResume(SplashActivity::class.java)
        // Forces light mode for the whole app each time any of these activities is created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // This is the flag set in force when the content is attached: stable layout, drawing under
        // the status and navigation areas, and hidden navigation.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        // Clears FLAG_TRANSLUCENT_STATUS, because a translucent status bar would override the
        // transparent statusBarColor set above.
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        // The content view is attached before initViews and initData, so subclasses find their
        // views in place; setupEdgeToEdge runs last.
        setContentView(binding.root)
        initViews()
        initData()
        setupEdgeToEdge()
        // An enabled callback takes every back press, so the default finish happens only if
        // onBackPressedAction does it.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressedAction()
            }
        })
    }

    abstract fun initViews()

    abstract fun initData()

    abstract fun onBackPressedAction()

    override fun onResume() {
        super.onResume()
        // The flag is read again on every resume, so a changed remote value takes effect the next
        // time the activity comes to the front.
        if (RemoteConfig.resume) {
            AppOpenAdManager.getInstance().enableAppResume(this@BaseActivity.javaClass)
        } else {
            AppOpenAdManager.getInstance().disableAppResume(this@BaseActivity.javaClass)
        }
    }

    /**
     * Called when a screen started through the launcher returns RESULT_OK; it does nothing unless
     * a subclass overrides it.
     */
    open fun onPermissionGranted() {
    }

    enum class PermissionType {
        STORAGE,
        AUDIO_ACCESS,
        AUDIO,
        NOTIFICATION,
        CAMERA
    }

    /**
     * The message depends on the type. The dialog cannot be closed with back or an outside touch,
     * so the user must pick stay, which only dismisses it, or agree, which opens this app's
     * settings page.
     */
    fun showPermissionDialog(type: PermissionType) {
        val message = when (type) {
            PermissionType.AUDIO_ACCESS -> getString(R.string.content_dialog_per_storage_33_before)
            PermissionType.STORAGE -> getString(R.string.content_dialog_per_storage_33_after)
            PermissionType.NOTIFICATION -> getString(R.string.content_dialog_per_noti)
            PermissionType.AUDIO -> getString(R.string.content_dialog_per_microphone)
            PermissionType.CAMERA -> getString(R.string.content_dialog_per_camera)
        }
        val dialogBinding = DialogGotoSettingBinding.inflate(layoutInflater)
        val dialog = Dialog(this, R.style.BaseDialog)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(dialogBinding.root)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialogBinding.contentText.text = message

        dialogBinding.stayText.setOnClickListener {
            dismissDialog(dialog, it)
        }
        dialogBinding.agreeText.setOnClickListener {
            openAppSettings(dialog, it)
        }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Any result code other than RESULT_OK, a cancel included, is ignored.
     */
    private fun onActivityResult(activity: BaseActivity<VB>, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.onPermissionGranted()
        }
    }

    private fun onUiVisibilityChanged(
        activity: BaseActivity<VB>,
        visibility: Int,
    ) {
        // Acts only when the reported flags equal SYSTEM_UI_FLAG_VISIBLE (0), that is when the
        // bars are fully shown; it then hides them again after 3000 ms on the main thread.
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            Handler(Looper.getMainLooper()).postDelayed({
                applyInsetsController(activity)
            }, 3000)
        }
    }

    /**
     * Chooses the controller the same way setupEdgeToEdge does, but only hides the system bars.
     */
    private fun applyInsetsController(activity: BaseActivity<VB>) {
        val windowInsetsController =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ViewCompat.getWindowInsetsController(
                activity.window.decorView
            ) else WindowInsetsControllerCompat(
                activity.window,
                activity.binding.root
            )
        windowInsetsController?.apply {
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    /**
     * Changes a single window flag bit and keeps the others. For example, flags 0b0110 with flag
     * 0b0100 and enable false give 0b0110 and 0b1011, which is 0b0010. The attributes must be
     * written back for the change to take effect.
     */
    private fun setWindowFlag(
        activity: Activity,
        flag: Int,
        enable: Boolean,
    ) {
        val win = activity.window
        val winParams = win.attributes
        if (enable) {
            winParams.flags = winParams.flags or flag
        } else {
            winParams.flags = winParams.flags and flag.inv()
        }
        win.attributes = winParams
    }

    private fun dismissDialog(dialog: Dialog, view: android.view.View) {
        dialog.dismiss()
    }

    /**
     * Dismisses the dialog, then opens the system details page for this package through
     * startActivity rather than the launcher, so granting a permission there does not call
     * onPermissionGranted.
     */
    private fun openAppSettings(dialog: Dialog, view: android.view.View) {
        dialog.dismiss()
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", this.packageName, null)
        intent.setData(uri)
        this.startActivity(intent)
    }

    /**
     * Extras are always set, as an empty Bundle when none is given. With isRequesting, the
     * default, the start goes through the launcher and an OK result calls onPermissionGranted;
     * otherwise it is a plain start with a slide transition.
     */
    fun launchActivity(activity: Class<*>, bundle: Bundle? = null, isRequesting: Boolean = true) {
        val intent = Intent(this, activity)
        intent.putExtras(bundle ?: Bundle())
        if (isRequesting) {
            launcher.launch(intent)
        } else {
            startActivity(intent)
            overridePendingTransition(R.anim.in_right,
                R.anim.out_left)
        }
    }
}
