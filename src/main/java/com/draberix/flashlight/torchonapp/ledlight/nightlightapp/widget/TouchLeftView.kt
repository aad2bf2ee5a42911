/*
 * Draws two image toggles, disco on top and shake below, and turns presses on two four-sided hit
 * zones into state changes. onDraw picks the on or off bitmap for each flag and rebuilds both
 * zones from the current size. onTouchEvent tests the press point against those zones, flips the
 * flags, tells the TouchToggleListener and plays a click sound. The zones exist only after a first
 * draw, so a press before that matches neither. The two flags never both end a press as true, and
 * the reset methods clear them without any listener call.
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

import utils.BitmapHelper
import utils.ColorHelper

import s5.TouchToggleListener

class TouchLeftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {

    /**
     * Only gates the disco toggle in onTouchEvent; onDraw does not read it.
     */
    fun setLocked(locked: Boolean) {
        this.locked = locked
        invalidate()
    }

    private var locked = false
    private var discoEnabled = false
    private var shakeEnabled = false
    private var listener: TouchToggleListener? = null

    private var discoOffBitmap: Bitmap? = BitmapHelper.loadBitmap(context, R.drawable.img_disco_dis)
    private var shakeOffBitmap: Bitmap? = BitmapHelper.loadBitmap(context, R.drawable.img_shake_dis)
    private var discoOnBitmap: Bitmap? = BitmapHelper.loadBitmap(context, R.drawable.img_disco_enb)
    private var shakeOnBitmap: Bitmap? = BitmapHelper.loadBitmap(context, R.drawable.img_shake_enb)
    /**
     * Nullable because it is released and cleared on detach; playTouchSound does nothing while it
     * is null.
     */
    private var touchSound: MediaPlayer? = MediaPlayer.create(context, R.raw.touch_sound)
    private val paint = Paint().apply {
        color = ColorHelper.parseColor("#00000000")
        style = Paint.Style.FILL
    }

    /**
     * Hit zones filled in by onDraw and read by onTouchEvent.
     */
    private val shakeRegion = Region()
    private val discoRegion = Region()
    private var touchPoint = PointF()

    val isDiscoEnabled: Boolean
        get() = discoEnabled

    fun isShakeEnabled(): Boolean {
        return shakeEnabled
    }

    fun setListener(listener: TouchToggleListener) {
        this.listener = listener
    }

    fun resetDisco() {
        discoEnabled = false
        invalidate()
    }

    /**
     * Clears both flags without notifying the listener.
     */
    fun refresh() {
        resetShake()
        resetDisco()
    }

    fun resetShake() {
        shakeEnabled = false
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attached again after a detach, the released player is created anew.
        touchSound = touchSound ?: MediaPlayer.create(context, R.raw.touch_sound)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Frees the player; presses stay silent until the next attach creates it again.
        touchSound?.release()
        touchSound = null
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = width.toFloat()
        val h = height.toFloat()
        // The shake zone's corners are p1 to p4 and the disco zone's are p5 to p8, given as
        // fractions of the size. The zones overlap: at the right edge, shake covers 0.26h to 0.66h
        // and disco covers 0 to 0.36h.
        val p1 = PointF(0f, h * 0.5f)
        val p2 = PointF(w, h * 0.26f)
        val p3 = PointF(w, h * 0.66f)
        val p4 = PointF(0f, h)
        val p5 = PointF(w * 0.15f, h * 0.09f)
        val p6 = PointF(w, 0f)
        val p7 = PointF(w, h * 0.36f)
        val p8 = PointF(0f, h * 0.6f)


        // The disco image sits at the top, 2 px in from the left; the shake image starts at 34% of
        // the height.
        if (!discoEnabled) {
            discoOffBitmap?.let {
                canvas.drawBitmap(
                    it, 2f, 0f, null
                )
            }
        } else {
            discoOnBitmap?.let {
                canvas.drawBitmap(
                    it, 2f, 0f, null
                )
            }
        }

        if (!shakeEnabled) {
            shakeOffBitmap?.let {
                canvas.drawBitmap(
                    it, 0f, h * 0.34f, null
                )
            }
        } else {
            shakeOnBitmap?.let {
                canvas.drawBitmap(
                    it, 0f, h * 0.34f, null
                )
            }
        }


        val shakePath = android.graphics.Path().apply {
            moveTo(p1.x, p1.y)
            lineTo(p2.x, p2.y)
            lineTo(p3.x, p3.y)
            lineTo(p4.x, p4.y)
            close()
        }

        val discoPath = android.graphics.Path().apply {
            moveTo(p5.x, p5.y)
            lineTo(p6.x, p6.y)
            lineTo(p7.x, p7.y)
            lineTo(p8.x, p8.y)
            close()
        }

        // Rebuilt on every draw and clipped to the view bounds, so the zones follow size changes
        // once the view is redrawn.
        shakeRegion.setPath(shakePath, Region(0, 0, width, height))
        discoRegion.setPath(discoPath, Region(0, 0, width, height))

        canvas.drawPath(shakePath, paint)
        canvas.drawPath(discoPath, paint)

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Each bitmap is replaced by its scaled result, so a later size change scales the already
        // scaled image; the !! requires all four to have loaded.
        discoOffBitmap = BitmapHelper.scaleToWidth(discoOffBitmap!!, w)
        shakeOffBitmap = BitmapHelper.scaleToWidth(shakeOffBitmap!!, w)
        discoOnBitmap = BitmapHelper.scaleToWidth(discoOnBitmap!!, w)
        shakeOnBitmap = BitmapHelper.scaleToWidth(shakeOnBitmap!!, w)
    }

    @SuppressLint("ClickableViewAccessibility", "SuspiciousIndentation")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchPoint = PointF(event!!.x, event.y)
                // Shake is tested first, so it wins where the zones overlap. Example: in a 200x400
                // view, a press at (190,120) lies inside both zones (at x=190, shake spans y 108.8
                // to 270.8 and disco spans y 2.1 to 148.8), so it toggles shake.
                if (shakeRegion.contains(touchPoint.x.toInt(), touchPoint.y.toInt())) {
                    shakeEnabled = !shakeEnabled
                    // Disco is cleared without an onDiscoToggled call; only the shake change is
                    // reported.
                    discoEnabled = false
                    listener?.onShakeToggled(shakeEnabled)


                } else if (discoRegion.contains(touchPoint.x.toInt(), touchPoint.y.toInt())) {
                    // Shake is cleared even when locked, so a locked disco-zone tap still turns
                    // shake off. Unlocked, the disco toggle tells the listener; locked, it is told
                    // here.
                    if (locked && shakeEnabled) listener?.onShakeToggled(false)
                    shakeEnabled = false
                    if (!locked) {
                        discoEnabled = !discoEnabled
                        listener?.onDiscoToggled(discoEnabled)
                    }
                }

                // The sound plays for every press, including one outside both zones.
                if (AppPrefs.isPlaySound()) {
                    playTouchSound()
                }
                invalidate()
                // Consuming ACTION_DOWN keeps the later events of the gesture coming to this view.
                return true
            }

            MotionEvent.ACTION_UP -> return true
            else -> {
                return super.onTouchEvent(event)
            }
        }
    }

    private fun playTouchSound() {

        touchSound?.apply {
            // A player that is still playing is stopped, reset and reloaded from the raw resource
            // so the click starts over; prepare runs synchronously. A finished player is started
            // directly, which replays it from the beginning.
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
