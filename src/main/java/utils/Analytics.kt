package utils

import android.content.Context
import android.util.Log

/**
 * No analytics backend is in the build, so events only go to the log.
 */
object Analytics {
    private const val TAG = "Analytics"

    fun logEvent(context: Context, event: String) {
        Log.d(TAG, event)
    }

    fun logEventWithValue(context: Context, event: String, key: String, value: String) {
        Log.d(TAG, "$event $key=$value")
    }
}

fun logEvent(context: Context, event: String) = Analytics.logEvent(context, event)
