package event

import app.lifecycle.LightActions

// HomeActivity's names for the LightActions strings and delays, so what other screens post as
// LightActions reaches its handlers.
val flashOnEvent: String = LightActions.onFlashAction
val flashOffEvent: String = LightActions.offFlashAction
val timerStartEvent: String = LightActions.onChangeTimeAction
val strobeStartEvent: String = LightActions.onChangeDiscoAction
val discoResetEvent: String = LightActions.offDiscoModeAction
val flashOffUiEvent: String = LightActions.onCameraAction

infix fun Int.changeTime(content: () -> Unit) = LightActions.postAfterDelay(this, content)

fun runDelayed(millis: Long, content: () -> Unit) = LightActions.postAfterDelayMillis(millis, content)
