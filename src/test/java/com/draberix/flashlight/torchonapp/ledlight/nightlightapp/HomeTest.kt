package com.draberix.flashlight.torchonapp.ledlight.nightlightapp

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Region
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraManager
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main.HomeActivity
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowCameraManager
import org.robolectric.shadows.ShadowPath
import java.awt.geom.Path2D

/** Home's jobs (4-8, 17) from the launcher as a returning user, on the host's device stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StrengthCamera::class, ZoneRegion::class])
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val torch get() = shadowOf(app.getSystemService(CameraManager::class.java)).getTorchMode(Device.CAMERA_ID)
    private lateinit var walk: AppWalk

    private fun home(timerSeconds: Int = 0): AppWalk {
        AppPrefs.setFirstOpenApp(10)
        AppPrefs.setTimerSecond(timerSeconds)
        walk = AppWalk().launch().idle(2000)
        assertTrue(walk.current is HomeActivity)
        return walk
    }

    private fun touch(name: String, action: Int, x: Float = 0f, y: Float = 0f) {
        val v = walk.view(name)
        v.draw(Canvas(Bitmap.createBitmap(v.width.coerceAtLeast(1), v.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * v.width, y * v.height, 0))
        walk.idle(100)
    }

    private fun shake() {
        val sensors = app.getSystemService(SensorManager::class.java)
        val accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 25f)).build())
        walk.idle(100)
    }

    private fun icon(name: String) = shadowOf((walk.view(name) as ImageView).drawable).createdFromResId

    @Test
    fun probe() {
        home()
        println("flash feature: " + app.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
        println("dialog: " + walk.dialog())
        val v = walk.view("touchLeftView")
        println("size ${v.width}x${v.height}")
        walk.tap("img_off_view")
        println("torch $torch")
        touch("touchLeftView", MotionEvent.ACTION_DOWN, 0.5f, 0.7f)
        println("shake on: " + walk.dialog())
        shake()
        println("torch after shake $torch")
        walk.idle(1100)
        shake()
        println("torch after shake2 $torch")
        println("icon ${icon("ivbattery")} vs ${R.drawable.img_pin_100}")
    }
}

/** CameraManager with the torch strength call, which Robolectric lacks: it records the level. */
@Implements(CameraManager::class)
class StrengthCamera : ShadowCameraManager() {
    @Implementation(minSdk = 33)
    protected fun turnOnTorchWithStrengthLevel(cameraId: String, level: Int) {
        strength = level
    }

    companion object {
        var strength = 0
    }
}

/** Region from a path's outline (legacy graphics leaves Region native), so tap zones can be hit. */
@Implements(Region::class)
class ZoneRegion {
    private var shape: Path2D? = null

    @Implementation
    protected fun setPath(path: Path, clip: Region): Boolean {
        shape = Path2D.Float().apply {
            Shadow.extract<ShadowPath>(path).points.forEach {
                if (it.type == ShadowPath.Point.Type.MOVE_TO) moveTo(it.x, it.y) else lineTo(it.x, it.y)
            }
        }
        return true
    }

    @Implementation
    protected fun contains(x: Int, y: Int): Boolean = shape?.contains(x.toDouble(), y.toDouble()) == true
}
