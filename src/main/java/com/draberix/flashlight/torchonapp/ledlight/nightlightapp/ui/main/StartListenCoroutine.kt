package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main

/**
 * Body of the coroutine launched by startListen.
 */
internal suspend fun startListenCoroutine() {
    // Starts clap listening on the clapper held by HomeActivity's companion.
    HomeActivity.clapper.start()
}
