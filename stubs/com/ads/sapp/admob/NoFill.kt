// Stand-in for the ad wrapper SDK (not served), answering as a device with no ad fill: the shared no-fill answer.
package com.ads.sapp.admob

import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.LoadAdError

/** Every ad request ends here: its callback runs later on the main thread, as an ad network's would. */
internal object NoFill {
    /** AdRequest.ERROR_CODE_NO_FILL */
    private const val ERROR_CODE_NO_FILL = 3
    private val mainHandler = Handler(Looper.getMainLooper())

    fun post(answer: () -> Unit) {
        mainHandler.post(answer)
    }

    fun error() = LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")
}
