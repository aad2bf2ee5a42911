package listener

/** Listener of TouchRightView: the clap and screen-light zones. */
interface TapToCameraViewListener {
    fun onClapToggled(isOn: Boolean)

    fun onAudioPermissionRequired()

    fun onFullscreenToggled(isOn: Boolean)
}
