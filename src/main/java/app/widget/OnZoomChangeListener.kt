package app.widget

/**
 * Listener of CameraSlider: called with the slider's value, the camera zoom ratio, on every press
 * and move of the thumb.
 */
interface OnZoomChangeListener {
    fun onZoomChanged(zoom: Float)
}
