package com.draberix.flashlight.torchonapp.ledlight.nightlightapp

import android.Manifest
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LightsTest {
    @Test
    fun camera() {
        val walk = AppWalk()
        AppPrefs.setFirstOpenApp(4)
        shadowOf(walk.app).grantPermissions(Manifest.permission.CAMERA)
        walk.launch()
        println("[x] at ${walk.current.javaClass.simpleName}")
        walk.tap("ivCamera").idle(3000)
        println("[x] at ${walk.current.javaClass.simpleName}")
        val info = ProcessCameraProvider.getInstance(walk.app).get().getCameraInfo(CameraSelector.DEFAULT_BACK_CAMERA)
        println("[x] torch ${info.torchState.value} zoom ${info.zoomState.value}")
    }
}
