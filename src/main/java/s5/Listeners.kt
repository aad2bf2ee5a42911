package s5

// The widgets' names for the listener types.
typealias TouchToggleListener = listener.DiscoViewListener
typealias TouchRightListener = listener.TapToCameraViewListener
