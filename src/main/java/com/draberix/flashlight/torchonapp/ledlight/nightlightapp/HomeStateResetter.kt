/*
 * Acts as the function value that MyApplication hands to AppLifecycleObserver. When called, it
 * clears HomeActivity's flash flag, stops blinking, saves the paused flag and posts the off-flash
 * event.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp

import app.lifecycle.EventBus
import app.lifecycle.LightActions
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main.HomeActivity

object HomeStateResetter : () -> Unit {
    override fun invoke() {
        HomeActivity.isFlashOn = false
        HomeActivity.stopBlinking()
        AppPrefs.setPauseApp(true)

        // The event is posted last, after the flag and pref already show the light as off.
        EventBus.instance.post(LightActions.offFlashAction)
    }
}
