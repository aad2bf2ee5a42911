/*
 * A vertical slider that draws a frequency value between 0.1 and 4.5 and lets the user drag it.
 * The starting value comes from AppPrefs. valueToY and yToValue convert between the value and the
 * thumb's top edge. onDraw draws the background, then a bar from the thumb down to near the
 * bottom, then the thumb. The listener hears the value only when a gesture ends, not during the
 * drag.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.AppPrefs
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R
import utils.BitmapHelper
import utils.ColorHelper

class DiscoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Top edge of the thumb in view pixels; a larger y means a larger value.
     */
    private var thumbY = 0f
    private var dragging = false

    private var width = 0f
    private var height = 0f
    /**
     * Set on the first draw and never cleared, so the thumb is resized only once, even if the size
     * changes later.
     */
    private var initialized = false

    private val minValue = .1f
    private val maxValue = 4.5f

    private var value = 0f

    private var listener: OnValueChangeListener? = null

    private var background: Bitmap? = null
    private var thumbBitmap: Bitmap? = null

    init {
        value = AppPrefs.getValueFrequency()
        background = BitmapHelper.loadBitmap(context, R.drawable.img_dico_view)

        thumbBitmap = BitmapHelper.loadBitmap(context, R.drawable.ic_value_touch)
    }

    // The thumb moves between 4% and 96% of the view height
    private fun valueToY(value: Float): Float {
        val padding = height * 0.04f
        val trackHeight = height * 0.96f - (thumbBitmap?.height ?: 0) - padding
        // With height 1000 and a 100px thumb, padding is 40 and the track is 960 - 100 - 40 = 820,
        // so 2.3 in 0.1..4.5 gives 40 + 0.5 * 820 = 450.
        return padding + ((value - minValue) / (maxValue - minValue)) * trackHeight
    }

    private fun yToValue(y: Float): Float {
        val padding = height * 0.04f
        val trackEnd = height * 0.96f - (thumbBitmap?.height ?: 0)
        // Inverse of valueToY: y 450 with the same sizes gives 0.1 + 410 * 4.4 / 820 = 2.3. The
        // clamp turns drags above or below the track into the range ends.
        val value = minValue + (y - padding) * (maxValue - minValue) / (trackEnd - padding)
        return value.coerceIn(minValue, maxValue)

    }
    fun setOnValueChangeListener(onChange: OnValueChangeListener) {
        this.listener = onChange
    }

    interface OnValueChangeListener {
        fun onValueChanged(value: Float)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!initialized) {
            // The thumb is sized from half the view width, and its position is recomputed because
            // valueToY subtracts the new thumb height. The position comes from AppPrefs, not from
            // value.
            thumbBitmap = thumbBitmap?.let { BitmapHelper.resizeBitmap(it, (width * .5f).toInt()) }
            thumbY = valueToY(AppPrefs.getValueFrequency())
            initialized = true
        }

        // Clamped here rather than in onTouchEvent, so a drag past either end still draws the
        // thumb on the track.
        thumbY = thumbY.coerceIn(height * 0.04f, (height * 0.96f) - (thumbBitmap?.height ?: 0))

        background?.let { bg ->
            val dest = RectF(0f, 0f, width, height)
            canvas.drawBitmap(bg, null, dest, Paint().apply { isAntiAlias = true })
        }

        // The bar runs from the thumb's top edge down to 95.2% of the height, so it gets shorter
        // as the value grows.
        val fillRect = RectF(
            width / 2f - width * 0.035f,
            thumbY,
            width / 2f + width * 0.04f,
            height * 0.952F
        )

        if (fillRect.height() != 0f) {
            val paint = Paint().apply {
                isAntiAlias = true
                color = resources.getColor(R.color.color_main)
                style = Paint.Style.FILL
            }

            ColorHelper.drawRoundedRect(canvas, fillRect, 5f, true, true, true, true, paint)
        }
        thumbBitmap?.let { thumb ->
            val thumbX = width / 2f - (thumb.width / 2)
            canvas.drawBitmap(
                thumb, thumbX, thumbY, Paint().apply { isAntiAlias = true })
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w.toFloat()
        height = h.toFloat()
        // Uses the thumb as loaded, before the first onDraw rescales it.
        thumbY = valueToY(value)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            val x = event.x
            val y = event.y

            val thumbHeight = thumbBitmap?.height ?: 0
            val thumbWidth = thumbBitmap?.width ?: 0
            val thumbLeft = width / 2 - (thumbWidth / 2)

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    dragging =
                        x in thumbLeft..(thumbLeft + thumbWidth) && y in thumbY..(thumbHeight + thumbY)
                    if (dragging) {
                        // On down, the thumb's top edge jumps to the finger, but value stays
                        // unchanged until the first move.
                        thumbY = y
                        invalidate()
                        return true
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    if (dragging) {
                        thumbY = y
                        val newValue = yToValue(thumbY)
                        if (value != newValue) {
                            value = newValue

                        }
                        invalidate()
                        return true
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Fires on every up or cancel, whether or not a drag began on the thumb, and
                    // reports the last value set by a move.
                    listener?.onValueChanged(value)
                    dragging = false
                }
            }
        }
        return super.onTouchEvent(event)
    }

}
