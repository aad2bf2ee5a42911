package com.draberix.flashlight.torchonapp.ledlight.nightlightapp

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main.CameraActivity
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main.DiscoActivity
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main.FullScreenActivity
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Disco strobe, screen light and camera light, reached from home as a returning user. */
@RunWith(RobolectricTestRunner::class)
class LightsTest {
    private val walk = AppWalk()

    private fun home(): AppWalk {
        AppPrefs.setFirstOpenApp(4) // the splash counts this open as the 5th: no language, no rate dialog
        walk.launch()
        assertTrue(walk.current is HomeActivity)
        return walk
    }

    private fun torch() = shadowOf(walk.app.getSystemService(CameraManager::class.java)).getTorchMode(Device.CAMERA_ID)

    private fun touch(view: View, action: Int, x: Float, y: Float): Boolean {
        val now = SystemClock.uptimeMillis()
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    /** A frame drawn, as the zones and sliders find their touch areas while drawing. */
    private fun drawn(name: String): View = walk.view(name).also {
        it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)))
    }

    private fun tapZone(name: String, fx: Float, fy: Float) {
        val v = drawn(name)
        touch(v, MotionEvent.ACTION_DOWN, v.width * fx, v.height * fy)
        touch(v, MotionEvent.ACTION_UP, v.width * fx, v.height * fy)
        walk.idle(0) // starts the screen it opens
    }

    /** Finds the thumb along a line (as a finger would), drags it to the point [to] gives, lifts. */
    private fun drag(name: String, along: (View, Float) -> Pair<Float, Float>, to: (View) -> Pair<Float, Float>) {
        val v = drawn(name)
        val start = (0..100).map { along(v, it / 100f) }.firstOrNull { touch(v, MotionEvent.ACTION_DOWN, it.first, it.second) }
        assertNotNull("thumb of $name", start)
        val (x, y) = to(v)
        touch(v, MotionEvent.ACTION_MOVE, x, y)
        touch(v, MotionEvent.ACTION_UP, x, y)
    }

    /** The torch's states over [ms] of looper time, each with the time it began. */
    private fun trace(ms: Long): List<Pair<Long, Boolean>> {
        val out = mutableListOf<Pair<Long, Boolean>>()
        repeat((ms / 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (out.lastOrNull()?.second != torch()) out += SystemClock.uptimeMillis() to torch()
        }
        return out
    }

    /** Lengths of the whole on (or off) phases in a trace. */
    private fun phases(t: List<Pair<Long, Boolean>>, on: Boolean) =
        t.drop(1).zipWithNext().filter { it.first.second == on }.map { it.second.first - it.first.first }.toSet()

    private fun waitFor(what: () -> Boolean) {
        repeat(100) { if (what()) return; walk.idle(100); Thread.sleep(20) }
        fail("condition not reached")
    }

    private val discoZone = Pair(.6f, .2f)

    @Test
    fun disco_blinksAtSavedSpeed_sliderChangesOffTime_zoneOffOnHomeStops() {
        AppPrefs.setValueFrequency(0.3f)
        home()
        tapZone("touchLeftView", discoZone.first, discoZone.second)
        assertTrue(walk.current is DiscoActivity)
        walk.idle(600)
        var t = trace(2000)
        assertEquals(setOf(150L), phases(t, true))
        assertEquals(setOf(300L), phases(t, false))

        drag("discoView", { v, f -> v.width / 2f to v.height * f }, { 0f to 0f }) // top: 0.1 s
        assertEquals(0.1f, AppPrefs.getValueFrequency(), 0.001f)
        t = trace(2000)
        assertEquals(setOf(150L), phases(t, true))
        assertEquals(setOf(100L), phases(t, false))

        walk.tap("back")
        assertTrue(walk.current is HomeActivity)
        assertTrue(trace(500).size > 2) // still blinking at home
        tapZone("touchLeftView", discoZone.first, discoZone.second)
        assertEquals(listOf(false), trace(2000).map { it.second })
    }

    @Test
    fun disco_timerStopsBlinkingByItself() {
        AppPrefs.setValueFrequency(0.3f)
        AppPrefs.setTimerMin(0)
        AppPrefs.setTimerSecond(2)
        home()
        tapZone("touchLeftView", discoZone.first, discoZone.second)
        val t = trace(5000)
        // 2000 ms of 450 ms cycles: five flashes, then dark.
        assertEquals(5, t.count { it.second })
        assertFalse(t.last().second)
    }

    @Test
    fun disco_sliderDuringTimerKeepsTheRemainingTime() {
        AppPrefs.setValueFrequency(0.3f)
        AppPrefs.setTimerSecond(2)
        home()
        tapZone("touchLeftView", discoZone.first, discoZone.second)
        val before = trace(700) // starts after 500 ms: one flash, then dark
        drag("discoView", { v, f -> v.width / 2f to v.height * f }, { 0f to 0f }) // 0.1 s, mid-cycle
        val after = trace(4000)
        // The 2000 ms left go on in 250 ms cycles: eight more flashes, then dark.
        assertEquals(1, before.count { it.second })
        assertEquals(8, after.count { it.second })
        assertFalse(after.last().second)
    }

    @Test
    fun screenLight_whiteAtFullBrightness_colourAndTorchToggle_backClears() {
        home()
        tapZone("touchRightView", .4f, .2f)
        walk.idle(500)
        val screen = walk.current as FullScreenActivity
        val colour = { (screen.binding.root.background as ColorDrawable).color }
        assertEquals(1f, screen.window.attributes.screenBrightness)
        assertEquals(Color.WHITE, colour())
        walk.tap("btnColor")
        assertEquals(Color.parseColor("#FF64DD"), colour())
        walk.tap("btnColor")
        assertEquals(Color.WHITE, colour())

        walk.tap("btnLight")
        assertTrue(torch())
        assertTrue(HomeActivity.isScreenLightOn)
        walk.tap("btnLight")
        assertFalse(torch())
        walk.tap("btnLight")
        walk.tap("back")
        assertTrue(walk.current is HomeActivity)
        assertFalse(torch())
        assertFalse(HomeActivity.isScreenLightOn)
    }

    @Test
    fun camera_torchOnWithCameraZoomRange_sliderSetsZoom() {
        shadowOf(walk.app).grantPermissions(Manifest.permission.CAMERA)
        home().tap("ivCamera")
        assertTrue(walk.current is CameraActivity)
        val provider = ProcessCameraProvider.getInstance(walk.app)
        waitFor { provider.isDone }
        val info = provider.get().getCameraInfo(CameraSelector.DEFAULT_BACK_CAMERA)
        waitFor { info.torchState.value == TorchState.ON }
        // Starts at a quarter of min + max of the camera's 1..8 range.
        assertEquals(2.25f, info.zoomState.value!!.zoomRatio, 0.01f)

        // The slider's middle is the middle of the camera's range.
        drag("zoomView", { v, f -> v.width * f to v.height / 2f }, { v -> v.width / 2f to v.height / 2f })
        waitFor { Math.abs(info.zoomState.value!!.zoomRatio - 4.5f) < 0.01f }
        // Dragged past the right end, the zoom is the camera's top.
        drag("zoomView", { v, f -> v.width * f to v.height / 2f }, { v -> v.width * 1.5f to v.height / 2f })
        waitFor { Math.abs(info.zoomState.value!!.zoomRatio - 8f) < 0.01f }
        provider.get().shutdownAsync() // CameraX is a process singleton: the next test starts afresh
    }

    @Test
    fun camera_withoutPermission_opensPermissionDialog() {
        home().tap("ivCamera")
        assertTrue(walk.current is HomeActivity)
        assertNotNull(walk.dialog()?.findViewById(walk.app.resources.getIdentifier("ivSwitchCamera", "id", walk.app.packageName)))
    }
}
