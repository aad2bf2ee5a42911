/*
 * A shared () -> Unit callback whose invoke does nothing, for places that need a no-op action.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main

/**
 * Empty action.
 */
internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
