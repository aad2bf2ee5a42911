/*
 * Runs content after millis by forwarding to LightActions.postAfterDelay.
 */
package utils

import app.lifecycle.LightActions

object DelayUtils {
    fun runDelayed(millis: Int, content: () -> Unit) = LightActions.postAfterDelay(millis, content)
}
