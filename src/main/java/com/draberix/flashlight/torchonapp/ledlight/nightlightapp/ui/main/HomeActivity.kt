/*
 * Runs the home screen of a flashlight. It switches the camera torch through CameraManager and
 * keeps the torch, the shared isFlashOn flag and the on/off image pair in step. Modes that compete
 * for the torch are the strobe loop, shake sensor, clap listener, one-touch hold and auto-off
 * timer. Before a new mode starts, the others are reset: the mode toggles are cleared, the sensor
 * is unregistered, the clapper is stopped and stopBlinking is called. Torch, blink and timer state
 * live in the companion object on main-looper handlers, and EventBus events are handled in
 * initViews. Settings, camera and disco screens may be preceded by an interstitial, with afterAd
 * holding the screen to open afterwards.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.BaseActivity.PermissionType
import base.clickSafe
import adcallback.NativeAdCallback
import com.ads.sapp.admob.AdmobManager
import com.ads.sapp.admob.AppOpenAdManager
import com.ads.sapp.admob.BannerAdManager
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.AppPrefs
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.ConstantIdAds
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.IsNetWork
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.RemoteConfig
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.TimeIntervalUtils
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.getOpenCount
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.getStrobeSpeed
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.isLightOn
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.prefs
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.widget.TouchLight
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import app.binding.ActivityHomeBinding
import databinding.AudioPermissionBinding
import databinding.CameraPermissionBinding
import dialog.ExitDialog
import dialogs.ConfirmDialog
import dialogs.OkDialog
import dialogs.QuitDialog
import dialogs.RateDialog
import interstitial.InterstitialAdManager
import app.lifecycle.EventBus
import event.changeTime
import event.discoResetEvent
import event.flashOffEvent
import event.flashOffUiEvent
import event.flashOnEvent
import event.runDelayed
import event.strobeStartEvent
import event.timerStartEvent
import java.io.File
import kotlin.math.ceil
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.DiscoViewListener
import listener.TapToCameraViewListener
import utils.Clapper
import utils.FileHelper
import utils.RateChecker
import utils.ShareRateHelper
import utils.audioDeniedCount
import utils.cameraDeniedCount
import utils.gone
import utils.invisible
import utils.isAtLeastM
import utils.isAtLeastT
import utils.logEvent
import utils.notificationDeniedCount
import utils.recordAudioGranted
import utils.shakeTorchOn
import utils.storageDeniedCount
import utils.visible

/**
 * The activity is its own SensorEventListener, so every registerListener(this, ...) call routes
 * accelerometer readings to onSensorChanged, and unregisterListener(this) ends shake detection.
 */
class HomeActivity : BaseActivity<ActivityHomeBinding>(HomeActivityInflater), SensorEventListener {

    /**
     * Set when shake mode is switched on. onResume uses it to register the sensor again, and
     * releasing a one-touch press sets it back to null.
     */
    private var accelerometer: Sensor? = null
    private lateinit var sensorManager: SensorManager
    private lateinit var audioBinding: AudioPermissionBinding
    private lateinit var cameraBinding: CameraPermissionBinding
    private lateinit var permissionDialog: Dialog
    private var sensorInitialized = false
    private var mediaPlayer: MediaPlayer? = null
    /**
     * True only between a one-touch ACTION_DOWN and its release, so the release branch runs only
     * for a press that this activity handled.
     */
    private var oneTouchOn = false
    private lateinit var batteryLevelReceiver: BroadcastReceiver
    /**
     * Holds the EventBus subscription made in initViews. It is disposed in onDestroy so that later
     * events no longer touch this activity's views.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Entries are strings, so the open count is converted with toString before the contains check
     * in onBackPressedAction.
     */
    private val rateOpenCounts = arrayListOf("2", "4", "6", "8", "10")

    companion object {
        // Shared across instances and assigned in initViews. setTorchOn reaches it only after
        // cameraId is non-null, and cameraId is set after this assignment.
        private lateinit var cameraManager: CameraManager
        // The first entry of cameraIdList, set only on devices that report a flash. While it is
        // null, setTorchOn and applyTorch do nothing.
        private var cameraId: String? = null
        // Shared on/off flag read by onResume, onPause, the native-ad callbacks and clap toggling.
        // On API 23 and up, setTorchOn writes it after a successful switch, and the EventBus
        // handlers write it too.
        var isFlashOn = false
        // Guards the strobe loop. stopBlinking clears it, and blinkRunnable starts another cycle
        // only while it is true.
        private var isBlinking = false
        // Strobe time budget in milliseconds: 0 means no limit, a positive value is still counting
        // down, and a negative value means the budget is spent.
        var remainingTime = 0L
        var fromSetting = false
        var isInterShown = false
        // Off time of each strobe cycle in seconds. It is read from getStrobeSpeed when a strobe
        // starts or disco is toggled.
        private var blinkSpeed = 0.0f
        // Declared lateinit and assigned in initViews, and only on devices that report a camera
        // flash.
        lateinit var clapper: Clapper

        // Main-looper handler for the auto-off timer. pendingRunnable and isCallbackPosted track
        // the one callback it holds, so a new countdown can cancel the old one.
        private var timerHandler = Handler(Looper.getMainLooper())
        private var isCallbackPosted = false
        private var pendingRunnable: Runnable? = null
        // A separate handler for strobe steps, so removeCallbacksAndMessages(null) in
        // startBlinking clears strobe steps without cancelling the auto-off timer.
        private var blinkHandler = Handler(Looper.getMainLooper())

        // Keeps blinking while active; a non-zero remaining time is counted down until it runs out
        private val blinkRunnable: Runnable = object : Runnable {
            // Both branches end in blinkOnce. With a budget set, remainingTime must also still be
            // positive. Each run performs a single cycle, and blinkOnce posts this runnable again
            // for the next one.
            override fun run() {
                if (remainingTime != 0L) {
                    if (remainingTime > 0L && isBlinking) {
                        blinkOnce()
                    }
                } else {
                    if (isBlinking) {
                        blinkOnce()
                    }
                }
            }
        }

        // One strobe cycle: torch on, off after 150 ms, then after offDuration either stop or post
        // blinkRunnable again. Cycles chain through blinkHandler rather than a loop, so the main
        // thread is never blocked.
        private fun blinkOnce() {
            // Converts seconds to milliseconds: a blinkSpeed of 0.5 gives a 500 ms dark phase, and
            // 0 gives back-to-back flashes with no dark pause.
            val offDuration = (blinkSpeed * 1000).toLong()
            setTorchOn(true)
            blinkHandler.postDelayed({
                setTorchOn(false)
                blinkHandler.postDelayed({
                    if (remainingTime != 0L) {
                        // Each cycle costs 150 ms lit plus the off time. With blinkSpeed 0.5 a
                        // cycle is 650 ms, so a remainingTime of 2000 falls to 50 after three
                        // cycles and to -600 after the fourth. Landing exactly on 0 counts as run
                        // out too, as 0 is kept for no limit.
                        remainingTime = (remainingTime - 150 - offDuration).takeIf { it != 0L } ?: -1L
                    }
                    // Blinking ends once the count has gone below zero. A remainingTime of 0 means
                    // no limit, and the loop goes on.
                    if (remainingTime <= 0L && remainingTime != 0L) {
                        stopBlinking()
                    } else {
                        blinkHandler.post(blinkRunnable)
                    }
                }, offDuration)
            }, 150L)
        }

        // Schedules a single auto-off on timerHandler. When it fires, it posts flashOffEvent,
        // turns the torch off, runs onFinish and clears isCallbackPosted.
        fun startCountDown(onFinish: (() -> Unit)? = null) {
            // Timer minutes plus timer seconds, in milliseconds: 2 and 30 give 150000. A zero
            // duration posts nothing and leaves any running timer in place.
            val duration = (AppPrefs.getTimerMin() * 60 * 1000 + AppPrefs.getTimerSecond() * 1000).toLong()
            if (duration != 0L) {
                // A countdown still pending is cancelled first, so switching the light on again
                // restarts the timer from the full duration instead of stacking two deadlines.
                if (isCallbackPosted && pendingRunnable != null) {
                    timerHandler.removeCallbacks(pendingRunnable!!)
                }
                pendingRunnable = Runnable {
                    EventBus.post(flashOffEvent)
                    setTorchOn(false)
                    onFinish?.invoke()
                    isCallbackPosted = false
                }
                timerHandler.postDelayed(pendingRunnable!!, duration)
                isCallbackPosted = true
            }
        }

        // Starts the strobe with a time budget. From strobeStartEvent it is passed the current
        // remainingTime, so whatever budget is left over is reused.
        fun startBlinking(time: Long) {
            remainingTime = time
            if (isBlinking) {
                stopBlinking()
                // The steps of the cycle in progress go too, or they would run a second loop.
                blinkHandler.removeCallbacksAndMessages(null)
            }
            // Set only after the old loop's steps are removed, so the new loop is the only one
            // that can see it true.
            isBlinking = true
            blinkHandler.post(blinkRunnable)
        }

        // Removes only a queued blinkRunnable. A cycle already in its lit or dark phase still runs
        // its remaining steps, so the torch still goes off at the end of that cycle; the reposted
        // runnable then sees isBlinking false and stops.
        fun stopBlinking() {
            isBlinking = false
            blinkHandler.removeCallbacks(blinkRunnable)
        }

        // The one path that both switches the torch and records isFlashOn. Below API 23 it does
        // nothing. On a CameraAccessException, isFlashOn keeps its old value because it is
        // assigned after setTorchMode.
        fun setTorchOn(isTorchOn: Boolean) {
            if (cameraId != null) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        cameraManager.setTorchMode(cameraId!!, isTorchOn)
                        isFlashOn = isTorchOn
                        // The screen-light callback fires only when the torch is switched off
                        // while the screen light is on; switching on never triggers it.
                        if (!isTorchOn && isScreenLightOn) {
                            // Cleared first: the flash-off it posts must not call it again.
                            val callback = lightOffCallback
                            lightOffCallback = null
                            callback?.invoke()
                        }
                    }
                } catch (e: CameraAccessException) {
                    e.printStackTrace()
                }
            }
        }

        // Set by the screen-light view's light button; cleared there and by its back press.
        var isScreenLightOn = false
            private set
        // Single-shot hook stored by setOnLightOffCallback and consumed by setTorchOn.
        private var lightOffCallback: (() -> Unit)? = null

        // Only records the flag; it does not touch the torch or the pending callback.
        fun setScreenLight(isOn: Boolean) {
            isScreenLightOn = isOn
        }

        // Runs once, when the torch is next switched off elsewhere while the screen light is on.
        fun setOnLightOffCallback(callback: () -> Unit) {
            lightOffCallback = callback
        }
    }

    //permission
    private var lastPermissionType: PermissionType? = null
    /**
     * Reuses the one permissionDialog with the audio layout and refreshes every switch image from
     * the current grants. lastPermissionType is set to null so that onResume's camera-only
     * dismissal does not apply to this dialog.
     */
    private fun setupPermissionDialog() {
        lastPermissionType = null
        permissionDialog.setContentView(audioBinding.root)
        permissionDialog.setCanceledOnTouchOutside(false)
        permissionDialog.setCancelable(false)
        permissionDialog.window?.setGravity(Gravity.CENTER)
        permissionDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        permissionDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The notification row is hidden below Android 13, where POST_NOTIFICATIONS is not a
        // runtime permission.
        if (!isAtLeastT()) {
            audioBinding.ctlNotification.gone()
        }
        audioBinding.ivSwitchStorage.setImageResource(if (hasStoragePermission()) R.drawable.ic_siwtch_on else R.drawable.ic_siwtch_off)
        audioBinding.ivSwitchNotification.setImageResource(if (hasNotificationPermission()) R.drawable.ic_siwtch_on else R.drawable.ic_siwtch_off)
        audioBinding.ivSwitchRecord.setImageResource(if (hasAudioPermission()) R.drawable.ic_siwtch_on else R.drawable.ic_siwtch_off)

        audioBinding.ivSwitchNotification.setOnClickListener {
            if (!hasNotificationPermission()) {
                // After two counted denials the tap goes to showPermissionDialog instead of the
                // system prompt. Below Android 13 with the count still low, the tap does nothing.
                if (notificationDeniedCount > 1) {
                    showPermissionDialog(PermissionType.NOTIFICATION)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        requestCodeNotification
                    )
                }
            }
        }

        audioBinding.ivSwitchRecord.setOnClickListener {
            if (audioDeniedCount > 1) {
                showPermissionDialog(PermissionType.AUDIO)
            } else if (!hasAudioPermission()) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.RECORD_AUDIO),
                    requestCodeRecordAudio
                )
            }
        }

        audioBinding.ivSwitchStorage.setOnClickListener {
            if (!hasStoragePermission()) {
                if (storageDeniedCount > 1) {
                    // On Android 13 and up, this storage request is READ_MEDIA_AUDIO and is
                    // reported as AUDIO_ACCESS. Older versions ask for read and write external
                    // storage together under one request code.
                    showPermissionDialog(if (isAtLeastT()) PermissionType.AUDIO_ACCESS else PermissionType.STORAGE)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.READ_MEDIA_AUDIO),
                        requestCodeStorage
                    )
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        requestCodeStorage
                    )
                }
            }
        }

        // A dialog already showing, possibly with the camera layout, is dismissed and shown again
        // with the audio layout.
        if (permissionDialog.isShowing) {
            permissionDialog.dismiss()
        }
        audioBinding.btnClose.setOnClickListener { permissionDialog.dismiss() }

        permissionDialog.show()
    }

    private var lastShakeTime: Long = 0

    /**
     * The value is rounded up, so 0.2 and 1.0 both give level 1, and only a value whose ceiling is
     * 0 switches the torch off. This does not change isFlashOn.
     */
    private fun setTorchStrength(value: Float, cameraId: String) {
        if (ceil(value).toInt() == 0) {
            if (isAtLeastM()) {
                cameraManager.setTorchMode(cameraId, false)
            }
        } else {
            // Strength levels need API 33. Below that, a non-zero value does nothing here, and the
            // torch is left as setTorchOn puts it.
            if (isAtLeastT()) {
                cameraManager.turnOnTorchWithStrengthLevel(cameraId, ceil(value).toInt())
            }
        }
    }

    /**
     * Returns 1 to the flash's maximum strength level, with 1 when the characteristic is missing.
     * It returns null only if reading the characteristics throws CameraAccessException.
     */
    private fun getStrengthRange(): Pair<Int, Int>? {
        var range: Pair<Int, Int>? = null
        try {
            val characteristics = cameraManager.getCameraCharacteristics(cameraId!!)
            val maxLevel = characteristics.get(CameraCharacteristics.FLASH_INFO_STRENGTH_MAXIMUM_LEVEL) ?: 1
            range = Pair(1, maxLevel)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        return range
    }

    /**
     * Four icon bands: 0 to 25, 26 to 50, 51 to 75, and everything else, which covers 76 to 100
     * and any negative value.
     */
    private fun updateBatteryPin(battery: Int) {
        when (battery) {
            in 0..25 -> {
                binding.ivBattery.setImageResource(R.drawable.img_pin_25)
            }
            in 26..50 -> {
                binding.ivBattery.setImageResource(R.drawable.img_pin_50)
            }
            in 51..75 -> {
                binding.ivBattery.setImageResource(R.drawable.img_pin_75)
            }
            else -> {
                binding.ivBattery.setImageResource(R.drawable.img_pin_100)
            }
        }
    }

    // What the home flow waiting on an interstitial goes on with once the ad is done
    private var afterAd: () -> Unit = EmptyAction

    /**
     * afterAd is reset to EmptyAction before the stored step runs, so each assigned step runs at
     * most once even if this is called twice.
     */
    fun proceedAfterAd() {
        val next = afterAd
        afterAd = EmptyAction
        next()
    }

    fun logAdFailed() = logEvent(this, "home_inter_failed")

    fun onInterstitialShown() = logEvent(this, "home_inter_show")

    fun onRewardAdLoaded() = logEvent(this, "home_reward_loaded")

    /**
     * Preloads the shared interAll only when none is cached, and only with network, interstitial
     * ids and the inter_all_disco flag. The same cached ad is shown for settings, camera and
     * disco.
     */
    private fun loadInterAll() {
        if (
            IsNetWork.haveNetworkConnectionUMP(this@HomeActivity) &&
            ConstantIdAds.interAll == null &&
            ConstantIdAds.listIdInterAll.size > 0 &&
            RemoteConfig.inter_all_disco
        ) {
            ConstantIdAds.interAll = InterstitialAdManager.getInstance().loadInterstitial(this@HomeActivity, ConstantIdAds.listIdInterAll)
        }
    }

    override fun initViews() {
        // Handles events posted on EventBus from anywhere, this class included, keeping the on/off
        // images, isFlashOn and the torch consistent.
        disposables.add(EventBus.listen().subscribe { event ->
            Log.d("HomeActivity", "Received event: $event")
            when (event) {
                // Updates only the images and the flag. The torch itself is switched by whoever
                // posts the event, as onFlashlightOffClick does right after posting.
                flashOnEvent -> {
                    binding.imgOnView.visible()
                    binding.imgOffView.invisible()
                    isFlashOn = true
                }
                // Also switches the torch off, so posting this event alone ends the light and the
                // images together.
                flashOffEvent -> {
                    binding.imgOnView.invisible()
                    binding.imgOffView.visible()
                    isFlashOn = false
                    setTorchOn(false)
                }
                timerStartEvent -> {
                    startCountDown()
                }
                // Reloads the strobe speed before each start, so a change made elsewhere takes
                // effect on the next strobe.
                strobeStartEvent -> {
                    blinkSpeed = getStrobeSpeed()
                    startBlinking(remainingTime)
                }
                // Stops the strobe and unlocks the left-side mode view.
                discoResetEvent -> {
                    stopBlinking()
                    RefreshAction(this).invoke()
                    binding.touchLeftView.setLocked(false)
                }
                // Unlike flashOffEvent, this changes only the flag and images and leaves the torch
                // untouched.
                flashOffUiEvent -> {
                    isFlashOn = false
                    binding.imgOnView.invisible()
                    binding.imgOffView.visible()
                }
            }
        })
        cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
        batteryLevelReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                // level times 100 is an Int divided by a Float scale, and toInt then truncates.
                // Level 7 of scale 8 gives 700 / 8.0 = 87.5, shown as 87 in the 76-plus band.
                val batteryPercentage = level * 100 / scale.toFloat()
                updateBatteryPin(batteryPercentage.toInt())
            }
        }

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level as
        // soon as it is registered, and the icon is set right away.
        registerReceiver(batteryLevelReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        audioBinding = AudioPermissionBinding.inflate(layoutInflater)
        cameraBinding = CameraPermissionBinding.inflate(layoutInflater)
        permissionDialog = Dialog(this@HomeActivity)
        // Everything that follows runs only on devices that report a camera flash, including the
        // assignment of clapper and dialogUnSupported. Other devices get the no-flash
        // ConfirmDialog, whose callback calls finishAffinity.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            try {
                // The first id in cameraIdList is taken as the flash camera.
                cameraId = cameraManager.cameraIdList[0]
                // Restores the saved light state. isFlashOn is first forced to false, then
                // setTorchOn sets it to what was actually applied, or leaves it false if the
                // switch cannot be made.
                if (isLightOn()) {
                    EventBus.post(flashOnEvent)
                    isFlashOn = false
                    setTorchOn(true)
                } else {
                    EventBus.post(flashOffEvent)
                    isFlashOn = false
                    setTorchOn(false)
                }
            } catch (e: CameraAccessException) {
                Log.e("Camera", "Error getting camera: ${e.message}")
                e.printStackTrace()
            }

            // The collapsible banner loads only with network, banner ids and the home banner flag;
            // otherwise its container is hidden.
            if (
                IsNetWork.haveNetworkConnectionUMP(this@HomeActivity) &&
                ConstantIdAds.listIdBannerCollapsible.size > 0 &&
                RemoteConfig.banner_collapsible_home
            ) {
                BannerAdManager.getInstance().loadCollapsibleBanner(this@HomeActivity, ConstantIdAds.listIdBannerCollapsible, "bottom")
                binding.rlBanner.visibility = View.VISIBLE
            } else {
                binding.rlBanner.visibility = View.GONE
            }

            loadNativeAd()
            loadInterAll()

            binding.touchRightView.setGrantedAudioPermission(hasCameraPermission() && hasStoragePermission())
            mediaPlayer = MediaPlayer.create(this@HomeActivity, R.raw.touch_sound)
            // A temporary file handed to Clapper by path.
            file = FileHelper.getFile("tmp.3gp", this@HomeActivity)
            try {
                clapper = Clapper(
                    1000L,
                    file.path,
                    18000,
                    AmplitudeListener()
                )
                // Clap results are dropped unless the clapper is still listening. onClapDetected
                // then moves them to the UI thread.
                clapper.setCallback(object : Clapper.Callback {
                    override fun onClap(detected: Boolean) {
                        if (clapper.isListening()) {
                            onClapDetected(detected)
                        }
                    }
                })
            } catch (e: Exception) {
                Log.e("Clapper", "Error initializing Clapper", e)
            }

            dialogUnSupported = QuitDialog(this, true, EmptyAction)

            // The strength slider is enabled only on API 33 and up with more than one level, and
            // then spans 1 to the maximum. Otherwise it stays unsupported with a range of 0 to 2.
            if (isAtLeastT()) {
                if (hasMultipleStrengthLevels()) {
                    binding.touchLight.setSupported(hasMultipleStrengthLevels())
                    val range = getStrengthRange()!!
                    binding.touchLight.setRange(range.first, range.second)
                } else {
                    binding.touchLight.setSupported(false)
                    binding.touchLight.setRange(0, 2)
                }
            } else {
                binding.touchLight.setSupported(false)
                binding.touchLight.setRange(0, 2)
            }

            // Every slider move is saved through setBrightness, but the torch strength changes
            // only while isFlashOn is true. Touches on an unsupported slider show
            // dialogUnSupported.
            binding.touchLight.setListener(object : TouchLight.ValueListener {
                override fun onValueChanged(value: Float) {
                    setBrightness(value)

                    if (isFlashOn) {
                        setTorchStrength(getBrightness(), cameraId!!)
                    }
                    logEvent(this@HomeActivity, "home_light_adjust")
                }

                override fun onTouchUnsupported() {
                    showUnsupportedDialog()
                }
            })

            // A light restored as on also starts the auto-off timer.
            if (isFlashOn) {
                startCountDown()
            }
            logEvent(this@HomeActivity, "home_view")
        } else {
            ConfirmDialog(this) {
                finishAffinity()
            }.show()
        }
    }

    /**
     * Wires the home controls. Each mode toggle clears the competing modes before it starts its
     * own.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {
        // imgOnView is visible while lit, so tapping it turns the light off; imgOffView is shown
        // while off, and tapping it turns the light on.
        binding.imgOnView.setOnClickListener {
            onFlashlightOnClick(view = it)
        }

        binding.imgOffView.setOnClickListener {
            onFlashlightOffClick(view = it)
        }

        // An interstitial is shown only with network, ids, the settings flag, both timing checks
        // and a cached ad. Every other path, including an exception, opens settings at once.
        binding.ivSetting.clickSafe {
            if (IsNetWork.haveNetworkConnectionUMP(this@HomeActivity) &&
                ConstantIdAds.listIdInterAll.size != 0 &&
                RemoteConfig.inter_all_settings
            ) {
                if (RemoteConfig.isTimeShowInterFromStart() && RemoteConfig.isTimeShowInterFromBetween()) {
                    try {
                        if (ConstantIdAds.interAll != null) {
                            // The screen to open is stored in afterAd and run later by
                            // proceedAfterAd.
                            afterAd = ::showSettingScreen
                            InterstitialAdManager.getInstance().showInterstitial(this@HomeActivity, ConstantIdAds.interAll, InterstitialCallback(this@HomeActivity), true)
                        } else {
                            showSettingScreen()
                        }
                    } catch (e: Exception) {
                        showSettingScreen()
                    }
                } else {
                    showSettingScreen()
                }
            } else {
                showSettingScreen()
            }
        }
        // onTouchToggle returns true for every event, so this view keeps receiving the gesture and
        // sees the matching UP or CANCEL.
        binding.ivTouchLight.setOnTouchListener { _, event ->
            onTouchToggle(event = event)
        }

        binding.touchLeftView.setListener(object : DiscoViewListener {
            override fun onDiscoToggled(isOn: Boolean) {
                logEvent(this@HomeActivity, "home_disco_click")

                // Both on and off start from a full reset: strobe stopped, torch off, shake and
                // clap cleared, clapper stopped and sensor unregistered.
                stopBlinking()
                sensorInitialized = false
                setTorchOn(false)
                binding.imgOffView.visible()
                blinkSpeed = getStrobeSpeed()
                binding.imgOnView.visibility = View.INVISIBLE
                binding.touchRightView.resetFullscreen()
                binding.touchRightView.resetClap()
                binding.touchLeftView.resetShake()

                runOnUiThread {
                    clapper.stop()
                }
                sensorManager.unregisterListener(this@HomeActivity)

                if (isOn) {
                    Log.e("testDisco", "Running")
                    if (
                        IsNetWork.haveNetworkConnectionUMP(this@HomeActivity) &&
                        ConstantIdAds.listIdInterAll.size != 0 &&
                        RemoteConfig.inter_all_disco
                    ) {
                        if (RemoteConfig.isTimeShowInterFromStart() && RemoteConfig.isTimeShowInterFromBetween()) {
                            try {
                                // Cleared before the ad so that a blink step already queued does
                                // not start another cycle while the ad is up.
                                isBlinking = false
                                if (ConstantIdAds.interAll != null) {
                                    afterAd = ::openDisco
                                    InterstitialAdManager.getInstance().showInterstitial(this@HomeActivity, ConstantIdAds.interAll, InterstitialCallback(this@HomeActivity), true)
                                } else {
                                    Log.e("testDisco", "inter is null")
                                    openDisco()
                                }
                            } catch (e: Exception) {
                                Log.e("testDisco", "error: ${e.message}")
                                openDisco()
                            }
                        } else {
                            Log.e("testDisco", "time betwwen ")
                            openDisco()
                        }
                    } else {
                        Log.e("testDisco", "network error")
                        openDisco()
                    }
                } else {
                    stopBlinking()
                }
            }

            // Switching shake on fetches the default accelerometer and listens at normal rate.
            // Switching it off unregisters the sensor and turns the torch off.
            override fun onShakeToggled(isOn: Boolean) {
                logEvent(this@HomeActivity, "home_shake_click")

                sensorInitialized = false
                stopBlinking()
                setTorchOn(false)
                binding.imgOffView.visible()
                binding.imgOnView.visibility = View.INVISIBLE
                binding.touchRightView.resetFullscreen()
                binding.touchRightView.resetClap()
                binding.touchLeftView.resetDisco()
                runOnUiThread {
                    clapper.stop()
                }

                if (isOn) {
                    setSensorAccelerometer(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                    if (getAccelerometer() != null) {
                        sensorManager.registerListener(this@HomeActivity, getAccelerometer(), SensorManager.SENSOR_DELAY_NORMAL)
                    } else {
                        // On a device with no accelerometer, the dialog's callback turns the shake
                        // toggle back off.
                        OkDialog(this@HomeActivity) {
                            binding.touchLeftView.resetShake()
                        }.show()
                    }
                } else {
                    setTorchOn(false)
                    sensorManager.unregisterListener(this@HomeActivity)
                }
            }
        })

        binding.touchRightView.setListener(object : TapToCameraViewListener {
            override fun onFullscreenToggled(isOn: Boolean) {
                logEvent(this@HomeActivity, "home_screen_light")
                openFullScreen()
            }

            override fun onAudioPermissionRequired() {
                setupPermissionDialog()
            }

            // Any clap toggle first clears shake, disco, fullscreen and the strobe, and turns the
            // torch off.
            override fun onClapToggled(isOn: Boolean) {
                logEvent(this@HomeActivity, "home_clap_click")
                sensorInitialized = false
                sensorManager.unregisterListener(this@HomeActivity)
                isFlashOn = false
                setTorchOn(false)
                binding.touchLeftView.resetShake()
                binding.touchLeftView.resetDisco()
                binding.imgOffView.visible()
                binding.imgOnView.visibility = View.INVISIBLE
                binding.touchRightView.resetFullscreen()
                stopBlinking()

                // Notification, audio and storage must all be granted, as the dialog asks.
                if (hasNotificationPermission() && hasAudioPermission() && hasStoragePermission()) {
                    // Listening runs on a background coroutine. Switching it off stops the clapper
                    // and leaves the torch off.
                    if (isOn) {
                        startClapListening()
                    } else {
                        clapper.stop()
                        isFlashOn = false
                        setTorchOn(false)
                    }
                } else {
                    setupPermissionDialog()
                }
            }
        })

        binding.ivCamera.setOnClickListener {
            onCameraButtonClick(it)
        }

        playSound()
    }

    /**
     * Puts the loading placeholder in the ad frame, then requests the ad. If inflating the
     * placeholder throws, the frame is hidden.
     */
    fun refreshAds() {
        binding.frAdsMain.removeAllViews()
        try {
            binding.frAdsMain.addView(
                LayoutInflater.from(this).inflate(
                    R.layout.layout_native_load_small,
                    null
                ) as NativeAdView
            )
            loadNativeAd()
        } catch (ignored: Exception) {
            binding.frAdsMain.visibility = View.GONE
        }
    }

    /**
     * Every outcome (loaded, failed, skipped or thrown) switches the torch back on when isFlashOn
     * is true.
     */
    fun loadNativeAd() {
        try {
            if (
                IsNetWork.haveNetworkConnectionUMP(this@HomeActivity) &&
                ConstantIdAds.listIdNativeHome.size != 0 &&
                RemoteConfig.native_home &&
                AdmobManager.getInstance().canShowAds(this)
            ) {
                AdmobManager.getInstance()
                    .loadNativeAd(this@HomeActivity, ConstantIdAds.listIdNativeHome, object : NativeAdCallback() {
                        override fun onAdClicked() {
                            super.onAdClicked()
                            // Records the click time in timeShowInterFromBetween.
                            TimeIntervalUtils.INSTANCE.timeShowInterFromBetween = System.currentTimeMillis()
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError?) {
                            binding.frAdsMain.visibility = View.GONE
                            if (isFlashOn) {
                                setTorchOn(true)
                            }
                        }

                        override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
                            val adView = LayoutInflater.from(this@HomeActivity).inflate(
                                R.layout.layout_native_show_small,
                                null
                            ) as NativeAdView
                            binding.frAdsMain.removeAllViews()
                            binding.frAdsMain.addView(adView)

                            AdmobManager.getInstance().populateNativeAdView(unifiedNativeAd, adView)

                            if (isFlashOn) {
                                setTorchOn(true)
                            }
                            AdmobManager.logAdView(adView, "OT")
                        }
                    })
            } else {
                binding.frAdsMain.visibility = View.GONE
                if (isFlashOn) {
                    setTorchOn(true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            binding.frAdsMain.visibility = View.GONE
            if (isFlashOn) {
                setTorchOn(true)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun updateAudioSwitch() {
        // A touch listener returning true consumes touches, so once the permission is granted the
        // switch no longer reaches its click listener. Returning false lets clicks through again.
        if (hasStoragePermission()) {
            audioBinding.ivSwitchStorage.setImageResource(R.drawable.ic_siwtch_on)
            audioBinding.ivSwitchStorage.setOnTouchListener { _, _ -> true }
        } else {
            audioBinding.ivSwitchStorage.setImageResource(R.drawable.ic_siwtch_off)
            audioBinding.ivSwitchStorage.setOnTouchListener { _, _ -> false }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun updateRecordSwitch() {
        // A granted record permission is also saved in recordAudioGranted.
        if (hasAudioPermission()) {
            recordAudioGranted = true

            audioBinding.ivSwitchRecord.setImageResource(R.drawable.ic_siwtch_on)
            audioBinding.ivSwitchRecord.setOnTouchListener { _, _ -> true }
        } else {
            audioBinding.ivSwitchRecord.setImageResource(R.drawable.ic_siwtch_off)
            audioBinding.ivSwitchRecord.setOnTouchListener { _, _ -> false }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun updateCameraSwitch() {
        if (hasCameraPermission()) {
            cameraBinding.ivSwitchCamera.setImageResource(R.drawable.ic_siwtch_on)
            cameraBinding.ivSwitchCamera.setOnTouchListener { _, _ -> true }
        } else {
            cameraBinding.ivSwitchCamera.setImageResource(R.drawable.ic_siwtch_off)
            cameraBinding.ivSwitchCamera.setOnTouchListener { _, _ -> false }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun updateNotificationSwitch() {
        if (hasNotificationPermission()) {
            audioBinding.ivSwitchNotification.setImageResource(R.drawable.ic_siwtch_on)
            audioBinding.ivSwitchNotification.setOnTouchListener { _, _ -> true }
        } else {
            audioBinding.ivSwitchNotification.setImageResource(R.drawable.ic_siwtch_off)
            audioBinding.ivSwitchNotification.setOnTouchListener { _, _ -> false }
        }
    }

    /**
     * Each request is judged only by its first result. For the storage request below API 33 that
     * is READ_EXTERNAL_STORAGE, the first entry of the array.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == requestCodeNotification) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                updateNotificationSwitch()
            }

            // A denial is counted only when the system will not show a rationale. The count goes
            // from 0 to 1 with no dialog, and from 1 to 2 it opens showPermissionDialog.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                updateNotificationSwitch()
                if (isAtLeastM()) {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        notificationDeniedCount = notificationDeniedCount + 1
                        if (notificationDeniedCount > 1) {
                            showPermissionDialog(PermissionType.NOTIFICATION)
                        }
                    }
                }
            }
        }
        if (requestCode == requestCodeStorage) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                updateAudioSwitch()
            }

            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                updateAudioSwitch()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_AUDIO)) {
                        // do nothing
                    } else {
                        storageDeniedCount = storageDeniedCount + 1

                        if (storageDeniedCount > 1) {
                            showPermissionDialog(PermissionType.AUDIO_ACCESS)
                        }
                    }
                } else {
                    if (isAtLeastM()) {
                        // Below Android 13, a storage denial counts only when neither read nor
                        // write storage would show a rationale.
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            storageDeniedCount = storageDeniedCount + 1

                            if (storageDeniedCount > 1) {
                                showPermissionDialog(PermissionType.STORAGE)
                            }
                        }
                    }
                }
            }
        }
        if (requestCode == requestCodeRecordAudio) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                updateRecordSwitch()
            }

            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                updateRecordSwitch()
                if (isAtLeastM()) {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                        audioDeniedCount = audioDeniedCount + 1
                        if (audioDeniedCount > 1) {
                            showPermissionDialog(PermissionType.AUDIO)
                        }
                    }
                }
            }
        }
        if (requestCode == requestCodeCamera) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                updateCameraSwitch()
            }

            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                updateCameraSwitch()
                if (isAtLeastM()) {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        cameraDeniedCount = cameraDeniedCount + 1
                        if (cameraDeniedCount > 1) {
                            showPermissionDialog(PermissionType.CAMERA)
                        }
                    }
                }
            }
        }
    }

    /**
     * Despite its name, this is the handler for tapping the lit image, and it turns the light off.
     * The sensor is unregistered and the strobe stopped, but the auto-off timer stays posted.
     */
    private fun onFlashlightOnClick(view: View) {
        logEvent(this, "home_on_flashlight_click")

        playSound()
        // flashOffEvent itself switches the torch off, and setTorchOn(false) then repeats the
        // switch directly.
        EventBus.post(flashOffEvent)
        sensorManager.unregisterListener(this@HomeActivity)

        setTorchOn(false)
        stopBlinking()
    }

    /**
     * Tapping the dark image turns the light on. Active disco, shake and clap modes are reset
     * first, so only the steady light remains.
     */
    private fun onFlashlightOffClick(view: View) {
        logEvent(this, "home_off_flashlight_click")
        sensorManager.unregisterListener(this@HomeActivity)

        if (binding.touchLeftView.isDiscoEnabled) {
            binding.touchLeftView.resetDisco()
            stopBlinking()
        }
        if (binding.touchLeftView.isShakeEnabled()) {
            binding.touchLeftView.resetShake()
            stopBlinking()
        }
        if (binding.touchRightView.isClapEnabled) {
            binding.touchRightView.resetClap()
            clapper.stop()
        }
        // With strength support, the torch is first lit at the saved slider level, then
        // setTorchOn(true) applies the plain on mode and records isFlashOn.
        if (binding.touchLight.brightnessSupported) {
            setTorchStrength(binding.touchLight.currentValue, cameraId ?: "")
        }

        playSound()

        EventBus.post(flashOnEvent)
        setTorchOn(true)
        // Each switch-on restarts the auto-off countdown from the full timer setting.
        startCountDown()
    }

    /**
     * Press and hold to light. ACTION_DOWN clears every other mode, then lights the torch through
     * applyTorch, so isFlashOn stays false from the setTorchOn(false) call just before.
     */
    private fun onTouchToggle(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                setTorchOn(false)
                binding.ivSetting.setImageResource(R.drawable.img_setting_dis)
                binding.ivCamera.setImageResource(R.drawable.img_camera_dis)

                binding.imgOffView.visibility = View.VISIBLE
                binding.imgOnView.visibility = View.INVISIBLE
                RefreshAction(this).invoke()
                stopBlinking()
                sensorManager.unregisterListener(this@HomeActivity)
                if (clapper.isListening()) {
                    binding.touchRightView.resetClap()
                    runOnUiThread {
                        clapper.stop()
                    }
                }
                playSound()
                applyTorch(true)
                oneTouchOn = true
                binding.ivTouchLight.setImageResource(R.drawable.img_touch_enb)
                logEvent(this@HomeActivity, "home_one_touch_click")
            }

            // ACTION_CANCEL is treated like release, so a gesture taken over by a parent view
            // still turns the light off.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (oneTouchOn) {
                    // With the saved accelerometer cleared, onResume no longer registers the shake
                    // listener again after a one-touch press.
                    accelerometer = null
                    applyTorch(false)
                    oneTouchOn = false
                    binding.ivTouchLight.setImageResource(R.drawable.img_touch_dis)
                }
            }
        }
        return true
    }

    /**
     * Every competing mode is cleared before the camera screen opens. Without camera permission,
     * the camera permission dialog opens instead.
     */
    private fun onCameraButtonClick(view: View) {
        stopBlinking()
        sensorManager.unregisterListener(this@HomeActivity)
        if (clapper.isListening()) {
            clapper.stop()
        }
        binding.touchLeftView.resetShake()
        binding.touchLeftView.resetDisco()
        binding.imgOffView.visibility = View.VISIBLE
        binding.imgOnView.visibility = View.INVISIBLE
        binding.touchRightView.resetFullscreen()
        binding.touchRightView.resetClap()
        // The interstitial gate is the same as for settings, with the camera-light flag. Each
        // fallback path opens the camera screen directly.
        if (hasCameraPermission()) {
            binding.ivCamera.setImageResource(R.drawable.img_camera_enb)

            if (
                IsNetWork.haveNetworkConnectionUMP(this@HomeActivity) &&
                ConstantIdAds.listIdInterAll.size != 0 &&
                RemoteConfig.inter_all_camera_light
            ) {
                if (RemoteConfig.isTimeShowInterFromStart() && RemoteConfig.isTimeShowInterFromBetween()) {
                    try {
                        if (ConstantIdAds.interAll != null) {
                            afterAd = ::openCamera
                            InterstitialAdManager.getInstance().showInterstitial(this@HomeActivity, ConstantIdAds.interAll, InterstitialCallback(this@HomeActivity), true)
                        } else {
                            openCamera()
                        }
                    } catch (e: Exception) {
                        openCamera()
                    }
                } else {
                    openCamera()
                }
            } else {
                openCamera()
            }
        } else {
            showCameraPermissionDialog()
        }
        logEvent(this@HomeActivity, "home_camera_click")
    }

    private lateinit var dialogUnSupported: QuitDialog
    /**
     * Uses the same single permissionDialog as the audio prompt, but with the camera layout.
     */
    private fun showCameraPermissionDialog() {
        // CAMERA lets onResume dismiss this dialog once both camera and notification permissions
        // are granted.
        lastPermissionType = PermissionType.CAMERA

        permissionDialog.setContentView(cameraBinding.root)
        permissionDialog.setCanceledOnTouchOutside(false)
        permissionDialog.setCancelable(false)
        permissionDialog.window?.setGravity(Gravity.CENTER)
        permissionDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        permissionDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!isAtLeastT()) {
            cameraBinding.ctlNotification.gone()
        }
        cameraBinding.ivSwitchNotification.setImageResource(if (hasNotificationPermission()) R.drawable.ic_siwtch_on else R.drawable.ic_siwtch_off)
        cameraBinding.ivSwitchCamera.setImageResource(if (hasCameraPermission()) R.drawable.ic_siwtch_on else R.drawable.ic_siwtch_off)

        cameraBinding.ivSwitchNotification.setOnClickListener {
            lastPermissionType = PermissionType.CAMERA
            if (!hasNotificationPermission()) {
                if (notificationDeniedCount > 1) {
                    showPermissionDialog(PermissionType.NOTIFICATION)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        requestCodeNotification
                    )
                }
            }
        }

        cameraBinding.ivSwitchCamera.setOnClickListener {
            lastPermissionType = PermissionType.CAMERA
            if (cameraDeniedCount > 1) {
                showPermissionDialog(PermissionType.CAMERA)
            } else if (!hasCameraPermission()) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    requestCodeCamera
                )
            }
        }

        if (permissionDialog.isShowing) {
            permissionDialog.dismiss()
        }
        cameraBinding.btnClose.setOnClickListener { permissionDialog.dismiss() }

        permissionDialog.show()
    }

    /**
     * Shown only when not already visible, so repeated unsupported touches do not stack dialogs.
     */
    private fun showUnsupportedDialog() {
        if (!dialogUnSupported.isShowing) {
            dialogUnSupported.show()
        }
    }

    // open activity

    private fun startClapListening() {
        // Clap detection runs on the IO dispatcher inside lifecycleScope, so it is cancelled with
        // the activity. Results come back through onClapDetected.
        lifecycleScope.launch(Dispatchers.IO) {
            startListenCoroutine()
        }
    }

    /**
     * Clears shake, disco, clap and the strobe before opening the fullscreen light.
     */
    private fun openFullScreen() {
        sensorInitialized = false
        sensorManager.unregisterListener(this@HomeActivity)
        stopBlinking()
        runOnUiThread {
            clapper.stop()
        }
        binding.touchLeftView.resetShake()
        binding.touchLeftView.resetDisco()
        binding.touchRightView.resetClap()
        launchActivity(FullScreenActivity::class.java)
        // The fullscreen toggle is reset 1000 ms after launch rather than right away.
        // Looper.myLooper() is the main looper here because this runs from a click.
        Handler(Looper.myLooper()!!).postDelayed({
            binding.touchRightView.resetFullscreen()
        }, 1000L)
    }

    /**
     * Clears every mode and plays the click sound before opening settings.
     */
    private fun showSettingScreen() {
        binding.ivSetting.setImageResource(R.drawable.img_setting_enb)

        binding.touchLeftView.resetShake()
        binding.touchLeftView.resetDisco()
        binding.imgOffView.visible()
        binding.imgOnView.visibility = View.INVISIBLE
        binding.touchRightView.resetFullscreen()
        binding.touchRightView.resetClap()
        stopBlinking()
        sensorManager.unregisterListener(this@HomeActivity)
        if (clapper.isListening()) {
            clapper.stop()
        }
        playSound()
        1000 changeTime {
            binding.ivSetting.setImageResource(R.drawable.img_setting_dis)
        }
        logEvent(this@HomeActivity, "home_setting_click")

        launchActivity(SettingActivity::class.java)
    }

    private lateinit var file: File

    fun onClapDetected(isClapOn: Boolean) {
        runOnUiThread {
            onClapResult(isClapOn)
        }
    }

    /**
     * Each detected clap flips isFlashOn, and switching on restarts the auto-off timer. Off, clap:
     * on with timer; clap again: off.
     */
    private fun onClapResult(isClapOn: Boolean) {
        if (isClapOn) {
            isFlashOn = !isFlashOn
            if (isFlashOn) {
                startCountDown()
            }
            setTorchOn(isFlashOn)
        } else {
            Log.d("Clapper", "No clap detected")
        }
    }

    /**
     * 1500 is passed to changeTime, and the block there shows the light as off with the torch
     * released.
     */
    private fun openCamera() {
        launchActivity(CameraActivity::class.java)
        1500 changeTime {
            binding.ivCamera.setImageResource(R.drawable.img_camera_dis)
            isFlashOn = false
            setTorchOn(false)
            binding.imgOffView.visibility = View.VISIBLE
            binding.imgOnView.visibility = View.INVISIBLE
        }
    }

    private fun openDisco() {
        launchActivity(DiscoActivity::class.java)
    }

    // tool

    private fun hasMultipleStrengthLevels(): Boolean {
        // A missing maximum-level value counts as 1, so the result is false. It is also false when
        // the characteristics throw CameraAccessException.
        var result = false

        try {
            val characteristics = cameraManager.getCameraCharacteristics(cameraId!!)
            val maxLevel = characteristics.get(CameraCharacteristics.FLASH_INFO_STRENGTH_MAXIMUM_LEVEL) ?: 1

            result = maxLevel > 1
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }

        return result
    }

    // Switches the torch without updating the stored flash state
    private fun applyTorch(isTorchOn: Boolean) {
        if (cameraId != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cameraManager.setTorchMode(cameraId!!, isTorchOn)
                }
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shake is detected from the acceleration magnitude minus gravity. At rest this is about 0.
     * For (18, 12, 9.8), sqrt(564.04) = 23.75, and subtracting 9.81 gives 13.94, which is above 12
     * and counts as a shake.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event?.sensor != null && event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]
            val accelerometerValue = sqrt((x * x + y * y + z * z).toDouble()) - SensorManager.GRAVITY_EARTH

            if (accelerometerValue > 12) {
                val currentTime = System.currentTimeMillis()

                // Shakes within 1000 ms of the last accepted one are ignored, so one physical
                // shake cannot toggle the light several times.
                if (currentTime - lastShakeTime > 1000) {
                    lastShakeTime = currentTime

                    shakeTorchOn = !shakeTorchOn

                    if (shakeTorchOn) {
                        val milliseconds = (AppPrefs.getTimerMin() * 60 * 1000 + AppPrefs.getTimerSecond() * 1000).toLong()

                        // A timer of 0 means shake-on has no auto-off. Otherwise the light goes
                        // off after the timer length.
                        if (milliseconds != 0L) {
                            runDelayed(milliseconds) {
                                shakeTorchOn = false
                                setTorchOn(false)
                            }
                        }
                    }

                    setTorchOn(shakeTorchOn)
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * Refreshes every permission switch on return, since grants may have changed in system
     * settings while away.
     */
    override fun onResume() {
        super.onResume()

        binding.touchRightView.setGrantedAudioPermission(hasAudioPermission() && hasStoragePermission())
        audioBinding.ivSwitchStorage.setImageResource(if (hasStoragePermission()) R.drawable.ic_siwtch_on else R.drawable.ic_siwtch_off)
        audioBinding.ivSwitchNotification.setImageResource(if (hasNotificationPermission()) R.drawable.ic_siwtch_on else R.drawable.ic_siwtch_off)
        audioBinding.ivSwitchRecord.setImageResource(if (hasAudioPermission()) R.drawable.ic_siwtch_on else R.drawable.ic_siwtch_off)
        cameraBinding.ivSwitchCamera.setImageResource(if (hasCameraPermission()) R.drawable.ic_siwtch_on else R.drawable.ic_siwtch_off)
        cameraBinding.ivSwitchNotification.setImageResource(if (hasNotificationPermission()) R.drawable.ic_siwtch_on else R.drawable.ic_siwtch_off)

        if (lastPermissionType == PermissionType.CAMERA) {
            if (hasCameraPermission() && hasNotificationPermission()) {
                permissionDialog.dismiss()
            }
        }

        // When the resume flag is set, app-open ads on resume are disabled while the light is on
        // and enabled otherwise.
        if (RemoteConfig.resume) {
            if (isFlashOn) {
                AppOpenAdManager.getInstance().disableAppResume(HomeActivity::class.java)
            } else {
                AppOpenAdManager.getInstance().enableAppResume(HomeActivity::class.java)
            }
        }

        // The audio prompt closes once storage, audio and notification are all granted.
        if (hasStoragePermission() && hasAudioPermission() && hasNotificationPermission()) {
            permissionDialog.dismiss()
        }
        // Shake mode that was on before pausing resumes listening here; turned off since, it stays
        // off.
        if (accelerometer != null && binding.touchLeftView.isShakeEnabled()) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    fun getAccelerometer(): Sensor? {
        return accelerometer
    }

    /**
     * Leaving the screen stops the strobe and turns the torch off. On API 23 and up, isFlashOn
     * then reads false on return.
     */
    override fun onPause() {
        super.onPause()
        stopBlinking()
        if (isFlashOn) {
            setTorchOn(false)
        }
    }

    /**
     * Releases the subscription, receiver, sensor, clapper and player, and leaves the torch off
     * with the strobe stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        unregisterReceiver(batteryLevelReceiver)
        sensorManager.unregisterListener(this@HomeActivity)
        if (binding.touchRightView.isClapEnabled) {
            clapper.stop()
        }
        mediaPlayer?.release()
        mediaPlayer = null
        setTorchOn(false)
        isFlashOn = false
        stopBlinking()
        AppPrefs.setTurnOnCamera(false)
    }

    /**
     * The slider value saved under currentValueFlash, or 0 if none has been saved.
     */
    fun getBrightness(): Float {
        return prefs().getFloat("currentValueFlash", 0.0f)
    }

    fun setBrightness(value: Float) {
        prefs().putFloat("currentValueFlash", value)
    }

    fun setSensorAccelerometer(sensor: Sensor?) {
        accelerometer = sensor
    }

    //custom backpress
    override fun onBackPressedAction() {
        // A user who has already rated always gets the exit dialog, whose confirmation pauses ads
        // and closes the app.
        if (RateChecker.isRated(this)) {
            ExitDialog(this) {
                AppOpenAdManager.getInstance().pauseAds()
                finishAffinity()
            }.show()
        } else {
            // The rate prompt shows only when the open count is listed in rateOpenCounts, so on
            // opens 2, 4, 6, 8 and 10. On the 12th open the exit dialog appears instead.
            if (rateOpenCounts.contains(getOpenCount().toString())) {
                showRateDialog(this)
                AppOpenAdManager.getInstance().pauseAds()
            } else {
                ExitDialog(this) {
                    AppOpenAdManager.getInstance().pauseAds()
                    finishAffinity()
                }.show()
            }
        }
    }

    /**
     * Takes three callbacks. The first turns the rating text into a mail draft with device info;
     * if a mail app opens, the user is marked rated and the app closes. The second marks the user
     * rated and runs ReviewRequestAction. The third closes the app.
     */
    private fun showRateDialog(activity: Activity) {
        RateDialog(activity, false,
            { text ->
                val data = Uri.parse(
                    """
                 mailto:feedback@mail.example?subject=Review for ${getString(R.string.app_name)}&body=${ShareRateHelper.getDeviceInfo()}
                 Rate : $text
                 Content: 
                 """.trimIndent()
                )
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = data
                try {
                    // App-open ads on resume are disabled before leaving for the mail chooser.
                    AppOpenAdManager.getInstance().disableAppResume(HomeActivity::class.java)
                    activity.startActivity(
                        Intent.createChooser(
                            intent,
                            activity.getString(R.string.Send_Email)
                        )
                    )
                    RateChecker.setRated(activity)
                    finishAffinity()
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.There_is_no),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            },
            {
                RateChecker.setRated(activity)
                ReviewRequestAction(activity, this).invoke()
            },
            {
                finishAffinity()
            }).show()
    }

    // more tools

    private fun playSound() {
        // Sound is played only when the sound setting is on and the player was created in
        // initViews.
        if (AppPrefs.isPlaySound()) {
            mediaPlayer?.apply {
                // A stopped MediaPlayer cannot start again without prepare, and reset clears its
                // source. So while the sound is still playing, it is stopped, reset, pointed at
                // the same raw resource and prepared. A finished sound simply starts over from the
                // beginning.
                if (isPlaying) {
                    stop()
                    reset()
                    setDataSource(this@HomeActivity, Uri.parse("android.resource://$packageName/${R.raw.touch_sound}"))
                    prepare()
                }
                start()
            }
        }
    }
}
