package com.draberix.flashlight.torchonapp.ledlight.nightlightapp

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.BatteryManager
import android.util.Range
import android.util.Size
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.google.firebase.FirebaseApp
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCameraManager
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.util.ReflectionHelpers

/**
 * MyApplication as the host runs it: the library providers that Android creates before
 * Application.onCreate (Firebase's init provider, the process lifecycle initializer) and the
 * devices a phone has (a back camera with a flash unit, an accelerometer, a battery).
 */
class HostApplication : MyApplication() {
    override fun onCreate() {
        FirebaseApp.initializeApp(this)
        freshProcessLifecycle()
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        Device.setUp(this)
        super.onCreate()
    }

    /** Each test is a new process: ProcessLifecycleOwner (a static) forgets the last test's activities. */
    private fun freshProcessLifecycle() {
        val owner = ProcessLifecycleOwner.get()
        ReflectionHelpers.setField(owner, "mRegistry", LifecycleRegistry(owner))
        ReflectionHelpers.setField(owner, "mStartedCounter", 0)
        ReflectionHelpers.setField(owner, "mResumedCounter", 0)
        ReflectionHelpers.setField(owner, "mPauseSent", true)
        ReflectionHelpers.setField(owner, "mStopSent", true)
    }
}

object Device {
    const val CAMERA_ID = "0"

    fun setUp(context: Context, maxStrength: Int = 5, flash: Boolean = true) {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash)
            set(CameraCharacteristics.FLASH_INFO_STRENGTH_MAXIMUM_LEVEL, maxStrength)
            set(CameraCharacteristics.FLASH_INFO_STRENGTH_DEFAULT_LEVEL, 1)
            // What CameraX reads to open the camera: output sizes (HAL formats: private, YUV, JPEG
            // blob; one below the screen size for the preview) and a zoom range.
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .apply { listOf(0x22, 0x23, 0x21).forEach { addOutputSize(it, Size(640, 480)).addOutputSize(it, Size(320, 240)) } }.build())
            set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, Range(1f, 8f))
            set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 8f)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        }
        val cameras = shadowOf(context.getSystemService(CameraManager::class.java))
        runCatching { cameras.removeCamera(CAMERA_ID) }
        cameras.addCamera(CAMERA_ID, characteristics)
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, flash)
        val sensors = shadowOf(context.getSystemService(SensorManager::class.java))
        if (sensors.getSensorList(Sensor.TYPE_ACCELEROMETER).isEmpty()) {
            sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        }
        setBattery(context, 80)
    }

    /** Online: Wi-Fi connected and active (IsNetWork reads its type name); offline: no network. */
    fun setOnline(context: Context, online: Boolean) {
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI")
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(wifi.takeIf { online })
    }

    fun setBattery(context: Context, level: Int) {
        context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100))
    }
}

/** The camera with the torch strength call, which Robolectric lacks: it lights the torch and records the level. */
@Implements(CameraManager::class)
class StrengthCamera : ShadowCameraManager() {
    @Implementation(minSdk = 33)
    protected fun turnOnTorchWithStrengthLevel(cameraId: String, level: Int) {
        setTorchMode(cameraId, true)
        StrengthCamera.level = level
    }

    companion object {
        var level = 0
    }
}
