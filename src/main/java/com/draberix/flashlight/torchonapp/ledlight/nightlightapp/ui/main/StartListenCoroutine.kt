package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main

/**
 * Body of the coroutine launched by startListen.
 */
internal suspend fun startListenCoroutine() {
    // Starts disco mode on the controller held by HomeActivity's companion.
    HomeActivity.discoController.startDisco()
}
