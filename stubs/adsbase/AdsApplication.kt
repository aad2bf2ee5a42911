// Stand-in for the ad wrapper SDK (not served), answering as a device with no ad fill: the application base.
package adsbase

import adsinit.AdsConfig
import android.app.Application

/** Base of the app's Application: holds the ad settings that AdsInitializer is started with. */
open class AdsApplication : Application() {
    val adsConfig = AdsConfig()

    /** Devices that get test ads. */
    val testDevices: MutableList<String> = ArrayList()
}
