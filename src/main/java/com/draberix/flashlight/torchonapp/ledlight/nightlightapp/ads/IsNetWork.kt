/*
 * Reports whether the device is online by scanning every network that ConnectivityManager lists
 * and noting whether one of type WIFI or MOBILE is connected. The UMP variant runs the same scan
 * on its own and also requires ConsentManager to allow ad requests.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads

import android.content.Context
import android.net.ConnectivityManager

import consent.ConsentManager

object IsNetWork {
    fun haveNetworkConnection(context: Context): Boolean {
        var haveConnectedWifi = false
        var haveConnectedMobile = false
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.allNetworkInfo
        // Type names are compared ignoring case, and any other type is skipped, so a device online
        // only through, say, Ethernet returns false.
        for (ni in netInfo) {
            if (ni.typeName.equals(
                    "WIFI",
                    ignoreCase = true
                )
            ) if (ni.isConnected) haveConnectedWifi = true
            if (ni.typeName.equals(
                    "MOBILE",
                    ignoreCase = true
                )
            ) if (ni.isConnected) haveConnectedMobile = true
        }
        // This amounts to wifi OR mobile: with wifi connected the result is true, otherwise it is
        // whatever mobile is.
        var isNetWork = true
        if (!haveConnectedWifi) {
            isNetWork = haveConnectedMobile
        }
        return isNetWork
    }


    /**
     * Same network check as above, but also requires ConsentManager.canRequestAds.
     */
    fun haveNetworkConnectionUMP(context: Context): Boolean {
        var haveConnectedWifi = false
        var haveConnectedMobile = false
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.allNetworkInfo
        for (ni in netInfo) {
            if (ni.typeName.equals(
                    "WIFI",
                    ignoreCase = true
                )
            ) if (ni.isConnected) haveConnectedWifi = true
            if (ni.typeName.equals(
                    "MOBILE",
                    ignoreCase = true
                )
            ) if (ni.isConnected) haveConnectedMobile = true
        }
        // Because of short-circuiting, ConsentManager is queried only when wifi or mobile is
        // connected; with no network the method returns false without checking consent.
        return if ((haveConnectedWifi || haveConnectedMobile) && ConsentManager.getInstance(context).canRequestAds()) {
            true
        } else false
    }
}
