package listener

/** Listener of TouchLeftView: the shake and disco zones. */
interface DiscoViewListener {
    fun onShakeToggled(isOn: Boolean)

    fun onDiscoToggled(isOn: Boolean)
}
