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
        org.robolectric.shadows.ShadowLog.stream = System.out
        walk.tap("ivCamera").idle(3000)
        println("[x] at ${walk.current.javaClass.simpleName}")
        val f = ProcessCameraProvider.getInstance(walk.app)
        repeat(50) { if (!f.isDone) { walk.idle(100); Thread.sleep(50) } }
        println("[x] done ${f.isDone}")
        walk.idle(1000)
        val info = f.get().getCameraInfo(CameraSelector.DEFAULT_BACK_CAMERA)
        println("[x] torch ${info.torchState.value} zoom ${info.zoomState.value}")
    }
}
