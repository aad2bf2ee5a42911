/*
 * Callback that switches everything off through HomeActivity's companion: torch flag false,
 * off-flash action posted on the EventBus, then screen light false.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main

import app.lifecycle.EventBus
import app.lifecycle.LightActions

/**
 * Reset light action.
 */
internal object ResetLightAction : () -> Unit {
    override fun invoke() {
        val controller = HomeActivity.Companion
        controller.setTorchOn(false)
        EventBus.instance.post(LightActions.offFlashAction)
        controller.setScreenLight(false)
    }
}
