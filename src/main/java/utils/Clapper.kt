package utils

import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper

/** Receives each microphone amplitude that Clapper reads. */
interface OnAmplitudeListener {
    fun onAmplitude(amplitude: Int)
}

/**
 * Clap detector: records the microphone into outputFile and reads the peak amplitude every
 * interval ms; a reading above threshold is reported as a clap.
 */
class Clapper(
    private val interval: Long,
    private val outputFile: String,
    private val threshold: Int,
    private val amplitudeListener: OnAmplitudeListener
) {
    interface Callback {
        fun onClap(detected: Boolean)
    }

    private var callback: Callback? = null
    private var recorder: MediaRecorder? = null
    private val handler = Handler(Looper.getMainLooper())

    @Volatile
    private var listening = false

    private val poll = object : Runnable {
        override fun run() {
            val recorder = recorder ?: return
            onAmplitude(recorder.maxAmplitude)
            handler.postDelayed(this, interval)
        }
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun isListening(): Boolean = listening

    @Synchronized
    fun start() {
        if (listening) return
        val mediaRecorder = MediaRecorder()
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
        mediaRecorder.setOutputFile(outputFile)
        mediaRecorder.prepare()
        mediaRecorder.start()
        recorder = mediaRecorder
        listening = true
        handler.postDelayed(poll, interval)
    }

    @Synchronized
    fun stop() {
        listening = false
        handler.removeCallbacks(poll)
        recorder?.let {
            try {
                it.stop()
            } catch (e: RuntimeException) {
                // stop throws when nothing was recorded yet
            }
            it.release()
        }
        recorder = null
    }

    /** One reading: passed to the amplitude listener, then reported as a clap or not. */
    fun onAmplitude(amplitude: Int) {
        amplitudeListener.onAmplitude(amplitude)
        callback?.onClap(amplitude > threshold)
    }
}
