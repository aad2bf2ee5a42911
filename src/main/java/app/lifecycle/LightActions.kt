/*
 * Holds action name strings and runs callbacks on the main thread after a delay.
 */
package app.lifecycle

import android.os.Handler
import android.os.Looper

object LightActions {
    val onFlashAction: String = "OnFlash"
    val offFlashAction: String = "OffFlash"
    val onCameraAction: String = "OnCamera"
    val onChangeTimeAction: String = "OnChangeTime"
    val onChangeDiscoAction: String = "OnChangeDisco"
    val offDiscoModeAction: String = "OffDiscoMode"
    val enableTouchDiscoAction: String = "EnableTouchDisco"

    /**
     * The Int delay is widened to Long, and each call makes a new main-looper Handler, so content
     * runs on the main thread even when posted from another thread.
     */
    fun postAfterDelay(delayMillis: Int, content: () -> Unit) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            runContentDelayed(content)
        }, delayMillis.toLong())
    }

    /**
     * Works like postAfterDelay but takes the delay as a Long directly.
     */
    fun postAfterDelayMillis(delayMillis: Long, content: () -> Unit) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            runContentDelayedLong(content)
        }, delayMillis)
    }

    private fun runContentDelayed(content: () -> Unit) {
        content()
    }

    private fun runContentDelayedLong(content: () -> Unit) {
        content()
    }

}
