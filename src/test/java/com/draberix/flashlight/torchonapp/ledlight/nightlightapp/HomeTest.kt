/*
 * Robolectric tests that start the launcher through AppWalk and reach HomeActivity. They drive
 * home's torch, slider, shake, clap, battery and no-flash handling by tapping and touching views,
 * sending sensor events and advancing the main looper. Each test reads the torch state from the
 * shadow CameraManager for Device.CAMERA_ID, and reads dialogs through AppWalk.dialog. Tests that
 * assert on StrengthCamera.level or utils.shakeTorchOn set it first, so an earlier value cannot
 * satisfy the check.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraManager
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main.HomeActivity
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.widget.TouchLeftView
import dialogs.ConfirmDialog
import dialogs.OkDialog
import dialogs.QuitDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder

/** Home's jobs (4-8, 17), reached from the launcher as a returning user, on the host's devices. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val sensors = app.getSystemService(SensorManager::class.java)
    /**
     * A getter, so each assert reads the torch mode as it is at that moment.
     */
    private val torch get() = shadowOf(app.getSystemService(CameraManager::class.java)).getTorchMode(Device.CAMERA_ID)
    /**
     * home assigns this, so every test calls home before touch, shake or shown.
     */
    private lateinit var walk: AppWalk

    private fun home(timerSeconds: Int = 0) {
        // Both prefs are written before launch, so home reads them as it starts.
        AppPrefs.setFirstOpenApp(10)
        AppPrefs.setTimerSecond(timerSeconds)
        // launch idles 4 s, and the extra 2 s lets the start screens pass so HomeActivity is
        // current.
        walk = AppWalk().launch().idle(2000)
        assertTrue(walk.current is HomeActivity)
    }

    /** Touches a view at a point given as fractions of its size, after a draw (zones are built there). */
    private fun touch(name: String, action: Int, x: Float = 0.5f, y: Float = 0.5f) {
        val v = walk.view(name)
        v.draw(Canvas(Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)))
        // The coordinates are fractions of the view's size: on a 200x300 view, (0.5, 0.7) lands at
        // (100, 210). A fraction above 1, such as the slider test's 10f, lands past the right
        // edge.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * v.width, y * v.height, 0))
        walk.idle(100)
    }

    private fun shake() {
        val accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 25f)).build())
        walk.idle(100)
    }

    /**
     * Both INVISIBLE and GONE count as not shown.
     */
    private fun shown(name: String) = walk.view(name).visibility == View.VISIBLE

    @Test
    fun tapTogglesTorchAndTimerTurnsItOff() {
        home(timerSeconds = 3)
        walk.tap("img_off_view")
        assertTrue(torch && shown("img_on_view"))
        walk.tap("img_on_view")
        assertFalse(torch || shown("img_on_view"))
        walk.tap("img_off_view")
        // The first timer was replaced by this one: still lit 2.5 s later, dark after 3 s.
        walk.idle(2000)
        assertTrue(torch)
        // Each tap idles 500 ms, so 500 + 2000 + 600 puts this check 3.1 s after the last tap,
        // past the 3 s timer.
        walk.idle(600)
        assertFalse(torch || shown("img_on_view"))
    }

    @Test
    fun sliderSetsStrengthWhileLit() {
        // Reset, so a level left behind by another test cannot pass the assert.
        StrengthCamera.level = 0
        home()
        walk.tap("img_off_view")
        // The right end of the arc is the camera's top level (5).
        touch("touchLight", MotionEvent.ACTION_DOWN, 10f, 1f)
        assertEquals(5, StrengthCamera.level)
    }

    @Test
    fun sliderWithOneStrengthLevelShowsUnsupported() {
        // Replaces camera 0 with one whose maximum strength is a single level.
        Device.setUp(app, maxStrength = 1)
        home()
        touch("touchLight", MotionEvent.ACTION_DOWN)
        assertTrue(walk.dialog() is QuitDialog)
    }

    @Test
    fun oneTouchLightsWhileHeld() {
        home()
        // Only DOWN and UP are sent; holding is the time between them.
        touch("ivTouchLight", MotionEvent.ACTION_DOWN)
        assertTrue(torch)
        touch("ivTouchLight", MotionEvent.ACTION_UP)
        assertFalse(torch)
    }

    @Test
    fun shakeTogglesTorch() {
        home()
        // (0.5, 0.7) is in the lower part of the view, which these tests use as the shake zone.
        touch("touchLeftView", MotionEvent.ACTION_DOWN, 0.5f, 0.7f)
        shake()
        assertTrue(torch)
        shake() // within a second: ignored
        assertTrue(torch)
        Thread.sleep(1100) // the shake spacing is read from the wall clock
        shake()
        assertFalse(torch)
    }

    @Test
    fun shakeTurnedOffStaysOffAfterResumeAndAfterLockedDiscoTap() {
        utils.shakeTorchOn = false
        home()
        touch("touchLeftView", MotionEvent.ACTION_DOWN, 0.5f, 0.7f)
        // The second tap on the same zone turns shake off again.
        touch("touchLeftView", MotionEvent.ACTION_DOWN, 0.5f, 0.7f)
        // Pausing and resuming checks that resume does not start listening again.
        walk.controllers.last().pause().resume()
        shake()
        assertFalse(torch)
        // Locked, a disco-zone tap still turns shake off, and the home screen stops listening.
        (walk.view("touchLeftView") as TouchLeftView).setLocked(true)
        // This turns shake on first, so the disco tap below has something to turn off.
        touch("touchLeftView", MotionEvent.ACTION_DOWN, 0.5f, 0.7f)
        touch("touchLeftView", MotionEvent.ACTION_DOWN, 0.6f, 0.2f)
        shake()
        assertFalse(torch)
    }

    @Test
    fun shakeWithoutAccelerometerShowsOkDialog() {
        // Removed before launch, so home finds no accelerometer.
        shadowOf(sensors).removeSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
        home()
        touch("touchLeftView", MotionEvent.ACTION_DOWN, 0.5f, 0.7f)
        assertTrue(walk.dialog() is OkDialog)
        walk.tap("tvOK")
        assertFalse((walk.view("touchLeftView") as TouchLeftView).isShakeEnabled())
    }

    @Test
    fun clapTogglesTorchOverThreshold() {
        // With all three permissions granted, the clap zone starts listening; the next test shows
        // the dialog that appears when they are missing.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.POST_NOTIFICATIONS)
        home()
        touch("touchRightView", MotionEvent.ACTION_DOWN, 0.5f, 0.75f)
        // The recorder starts on the IO dispatcher.
        repeat(50) { if (!HomeActivity.clapper.isListening()) Thread.sleep(100) }
        // Robolectric's recorder reports amplitude 0, so readings go through the clapper directly.
        HomeActivity.clapper.onAmplitude(20000)
        assertTrue(torch)
        // 20000 toggles the torch but 17000 does not, so the clap threshold lies between 17000 and
        // 19999, since Clapper reports amplitude > threshold.
        HomeActivity.clapper.onAmplitude(17000)
        assertTrue(torch)
        HomeActivity.clapper.onAmplitude(20000)
        assertFalse(torch)
        // Closing the home screen stops the microphone.
        walk.controllers.last().pause().stop().destroy()
        assertFalse(HomeActivity.clapper.isListening())
    }

    @Test
    fun clapWithoutPermissionOpensPermissionDialog() {
        home()
        touch("touchRightView", MotionEvent.ACTION_DOWN, 0.5f, 0.75f)
        // The permission dialog is recognised by its ivSwitchRecord view, not by its class.
        assertTrue(walk.dialog()?.findViewById<View>(R.id.ivSwitchRecord) != null)
        assertFalse(HomeActivity.clapper.isListening())
    }

    @Test
    fun batteryIconFollowsLevel() {
        home()
        // The lambda reads the drawable again on each call; createdFromResId is the resource it
        // was loaded from.
        val icon = { shadowOf((walk.view("ivbattery") as ImageView).drawable).createdFromResId }
        // The broadcast's scale is 100, so level is a percentage: 40 maps to the 50 icon and 90 to
        // the 100 icon.
        Device.setBattery(app, 40)
        walk.idle(100)
        assertEquals(R.drawable.img_pin_50, icon())
        Device.setBattery(app, 90)
        walk.idle(100)
        assertEquals(R.drawable.img_pin_100, icon())
    }

    @Test
    fun deviceWithoutFlashShowsNoFlashDialog() {
        // This overrides the flash feature before launch.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false)
        home()
        assertTrue(walk.dialog() is ConfirmDialog)
        walk.tap("btnConfirm")
        // It uses activities.last() rather than current, because current skips finishing
        // activities.
        assertTrue(walk.activities.last().isFinishing)
    }
}
