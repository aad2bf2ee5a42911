/*
 * Receives each amplitude reading through OnAmplitudeListener and only writes it to the debug log
 * under the Clapper tag.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main

import android.util.Log
import utils.OnAmplitudeListener

/**
 * Amplitude listener.
 */
class AmplitudeListener internal constructor() : OnAmplitudeListener {
    override fun onAmplitude(amplitude: Int) {
        Log.d("Clapper", "Amplitude heard: $amplitude")
    }
}
