/*
 * Callback that refreshes HomeActivity's touchLeftView through its binding each time it is
 * invoked.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main

/**
 * Refresh action.
 */
internal class RefreshAction(
    private val activity: HomeActivity
) : () -> Unit {
    override fun invoke() {
        activity.binding.touchLeftView.refresh()
    }
}
