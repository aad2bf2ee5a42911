/*
 * Stores the last-interstitial and start timestamps in companion fields, so INSTANCE and any other
 * instance share one pair; RemoteConfig subtracts them from the current time, and both stay 0
 * until a caller sets them.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads

class TimeIntervalUtils {

    /**
     * Save Time Between Interstitial
     */
    var timeShowInterFromBetween: Long
        get() = Companion.timeShowInterFromBetween
        set(value) {
            Companion.timeShowInterFromBetween = value
        }

    /**
     * Save Time From Start
     */
    var timeShowInterFromStart: Long
        get() = Companion.timeShowInterFromStart
        set(value) {
            Companion.timeShowInterFromStart = value
        }

    companion object {
        // Stored statically, shared by every instance
        private var timeShowInterFromBetween: Long = 0
        private var timeShowInterFromStart: Long = 0

        val INSTANCE = TimeIntervalUtils()
    }

}
