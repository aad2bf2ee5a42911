/*
 * Draws two image toggles, fullscreen above and clap below, and maps presses on two four-sided
 * zones to state changes reported to a TouchRightListener. onDraw picks the on or off bitmap for
 * each flag and rebuilds both zones from the current size. onTouchEvent tests the press against
 * those zones, so a press before the first draw matches neither. A clap toggle needs
 * setGrantedAudioPermission(true) first and is then blocked by a cooldown flag that LightActions
 * clears after a delay. Setting either flag with a press clears the other, and the reset methods
 * change state without any listener call.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Region
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.AppPrefs
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R

import app.lifecycle.LightActions

import utils.BitmapHelper
import utils.ColorHelper

import s5.TouchRightListener

class TouchRightView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {

    /**
     * Checked on each clap-zone press; while false, the press sends onAudioPermissionRequired and
     * leaves both flags as they are.
     */
    private var grantedAudioPermission = false
    private var fullscreenEnabled = false
    private var clapEnabled = false
    private var listener: TouchRightListener? = null

    private var fullscreenOffBitmap: Bitmap? = BitmapHelper.loadBitmap(context, R.drawable.img_fullscreen_dis)
    private var clapOffBitmap: Bitmap? = BitmapHelper.loadBitmap(context, R.drawable.img_clap_dis)
    private var fullscreenOnBitmap: Bitmap? = BitmapHelper.loadBitmap(context, R.drawable.img_fullscreen_enb)
    private var clapOnBitmap: Bitmap? = BitmapHelper.loadBitmap(context, R.drawable.img_clap_enb)
    /**
     * Nullable because it is released and cleared on detach; playTouchSound does nothing while it
     * is null.
     */
    private var touchSound: MediaPlayer? = MediaPlayer.create(context, R.raw.touch_sound)
    private val paint = Paint().apply {
        color = ColorHelper.parseColor("#00000000")
        style = Paint.Style.FILL
    }

    private val fullscreenRegion = Region()
    private val clapRegion = Region()
    private var touchPoint = PointF()

    /**
     * Set after a clap toggle and cleared 1000 ms later through LightActions.postAfterDelay.
     */
    private var cooldown = false

    val isClapEnabled: Boolean
        get() = clapEnabled

    fun setListener(listener: TouchRightListener) {
        this.listener = listener
    }

    /**
     * Clears the flag without notifying the listener and leaves any running cooldown in place.
     */
    fun resetClap() {
        clapEnabled = false
        invalidate()
    }

    fun resetFullscreen() {
        fullscreenEnabled = false
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attached again after a detach, the released player is created anew.
        touchSound = touchSound ?: MediaPlayer.create(context, R.raw.touch_sound)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        touchSound?.release()
        touchSound = null
    }


    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = width.toFloat()
        val h = height.toFloat()
        // The fullscreen zone is p1 to p4 and the clap zone is p5 to p8, given as fractions of the
        // size. They overlap near the right edge, where fullscreen reaches down to 0.6h and clap
        // starts at 0.36h.
        val p1 = PointF(0f, 0f)
        val p2 = PointF(w * 0.9f, h * 0.1f)
        val p3 = PointF(w, h * 0.6f)
        val p4 = PointF(0f, h * 0.35f)
        val p5 = PointF(0f, h * 0.6f)
        val p6 = PointF(w, h * 0.36f)
        val p7 = PointF(w, h)
        val p8 = PointF(0f, h * 0.66f)

        // The fullscreen image is drawn at the top, 2 px past the left edge; the clap image starts
        // at 34% of the height.
        if (!fullscreenEnabled) {
            fullscreenOffBitmap?.let {
                canvas.drawBitmap(
                    it, -2f, 0f, null
                )
            }
        } else {
            fullscreenOnBitmap?.let {
                canvas.drawBitmap(
                    it, -2f, 0f, null
                )
            }
        }

        if (!clapEnabled) {
            clapOffBitmap?.let {
                canvas.drawBitmap(
                    it, 0f, h * 0.34f, null
                )
            }
        } else {
            clapOnBitmap?.let {
                canvas.drawBitmap(
                    it, 0f, h * 0.34f, null
                )
            }
        }

        val clapPath = android.graphics.Path().apply {
            moveTo(p5.x, p5.y)
            lineTo(p6.x, p6.y)
            lineTo(p7.x, p7.y)
            lineTo(p8.x, p8.y)
            close()
        }

        val fullscreenPath = android.graphics.Path().apply {
            moveTo(p1.x, p1.y)
            lineTo(p2.x, p2.y)
            lineTo(p3.x, p3.y)
            lineTo(p4.x, p4.y)
            close()
        }

        // Rebuilt on every draw and clipped to the view bounds, so the zones track size changes
        // after the next redraw.
        clapRegion.setPath(clapPath, Region(0, 0, width, height))
        fullscreenRegion.setPath(fullscreenPath, Region(0, 0, width, height))

        canvas.drawPath(clapPath, paint)
        canvas.drawPath(fullscreenPath, paint)

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Each bitmap is replaced by its scaled result, so a later size change scales the already
        // scaled image; the !! requires all four to have loaded.
        fullscreenOffBitmap = BitmapHelper.scaleToWidth(fullscreenOffBitmap!!, w)
        clapOffBitmap = BitmapHelper.scaleToWidth(clapOffBitmap!!, w)
        fullscreenOnBitmap = BitmapHelper.scaleToWidth(fullscreenOnBitmap!!, w)
        clapOnBitmap = BitmapHelper.scaleToWidth(clapOnBitmap!!, w)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchPoint = PointF(event!!.x, event.y)
                // Clap is tested first and wins where the zones overlap. Example: in a 200x400
                // view, a press at (150,170) lies inside fullscreen (y 33.3 to 215 at x=150) and
                // inside clap (y 168 to 366), so it is handled as a clap press.
                if (clapRegion.contains(touchPoint.x.toInt(), touchPoint.y.toInt())) {
                    if (grantedAudioPermission) {
                        // Fullscreen is cleared even during the cooldown, and no
                        // onFullscreenToggled call reports it.
                        fullscreenEnabled = false
                        if (!cooldown) {
                            clapEnabled = !clapEnabled
                            listener?.onClapToggled(clapEnabled)
                            // Ignore further clap toggles for one second
                            this.cooldown = true
                            // This callback is the only place the flag is cleared. A clap press
                            // before it runs still clears fullscreen and plays the sound but
                            // leaves clap unchanged.
                            LightActions.postAfterDelay(1000) {
                                cooldown = false
                            }
                        }
                    } else {
                        listener?.onAudioPermissionRequired()
                    }
                } else if (fullscreenRegion.contains(touchPoint.x.toInt(), touchPoint.y.toInt())) {
                    // Clap is cleared without an onClapToggled call, and no cooldown is started.
                    fullscreenEnabled = !fullscreenEnabled
                    clapEnabled = false
                    listener?.onFullscreenToggled(fullscreenEnabled)
                }
                invalidate()
                // Plays for every press, inside a zone or not, when the sound preference is on.
                playTouchSound()
                return true
            }

            MotionEvent.ACTION_UP -> {
                // Only redraws; returning true on ACTION_DOWN is what keeps the gesture's later
                // events coming here.
                invalidate()
                return true
            }

            else -> return super.onTouchEvent(event)
        }
    }


    private fun playTouchSound() {
        if (AppPrefs.isPlaySound()) {
            touchSound?.apply {
                // A player that is still playing is stopped, reset and reloaded from the raw
                // resource so the click restarts; prepare is synchronous. A finished player is
                // started directly and replays from the start.
                if (isPlaying) {
                    stop()
                    reset()
                    setDataSource(
                        context, Uri.parse("android.resource://${context.packageName}/${R.raw.touch_sound}")
                    )
                    prepare()
                }
                start()

            }
        }
    }

    /**
     * Only stored; it takes effect on the next clap-zone press.
     */
    fun setGrantedAudioPermission(permission: Boolean) {
        this.grantedAudioPermission = permission
        invalidate()
    }
}
