package com.draberix.flashlight.torchonapp.ledlight.nightlightapp

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start: runs the launcher under MyApplication in Robolectric, taps the views named in
 * -Dtaps (id names, or "back"), prints the activity and dialog after each step and writes a PNG of
 * the screen under target/. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val walk = AppWalk().launch(0)
        report(walk, "launch", 0)
        report(walk.idle(4000), "start", 1)
        System.getProperty("taps", "").split(',').filter { it.isNotBlank() }.forEachIndexed { i, name ->
            report(walk.tap(name.trim()).idle(3000), name, i + 2)
        }
    }

    private fun report(walk: AppWalk, step: String, index: Int) {
        val dialog = walk.dialog()
        println("[$step] activity: ${walk.current.javaClass.simpleName}" +
            (dialog?.let { ", dialog: ${it.javaClass.simpleName}" } ?: ""))
        val view = (dialog?.window ?: walk.current.window).decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screen-$index.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[$step] screen: ${file.path}")
    }
}
