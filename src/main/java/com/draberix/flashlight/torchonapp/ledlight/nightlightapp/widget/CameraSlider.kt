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
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R
import app.widget.OnZoomChangeListener
import utils.BitmapHelper
import utils.ColorHelper

/**
 * Horizontal slider that draws a stretched background, a fill bar up to the thumb's center, and a
 * thumb bitmap. It only reacts to touch while `touch` is true.
 */
class CameraSlider @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var background: Bitmap? = null
    private var thumbBitmap: Bitmap? = null
    private var thumbX = 0f
    private var dragging = false


    private var width = 0f
    private var height = 0f
    private var initialized = false

    private var minValue = 0f
    private var maxValue = 100f

    private var value = 50f

    private var valueListener: OnZoomChangeListener? = null

    /**
     * When false, every touch event falls through to View's default handling. The setter redraws
     * so the change shows at once.
     */
    var touch = false
        set(value) {
            field = value
            invalidate()
        }

    init {
        background = BitmapHelper.loadBitmap(context, R.drawable.ing_bg_slider)
        thumbBitmap = BitmapHelper.loadBitmap(context, R.drawable.img_value_silder)
    }

    /**
     * The value is not clamped to the range. If this runs before the first layout, width is 0 and
     * the thumb lands at 0 until the first draw recomputes it.
     */
    fun setValueOnStart(value: Float) {
        this.value = value
        updateThumbPosition()
        invalidate()
    }

    // The thumb moves between 3.5% and 96.5% of the view width
    private fun updateThumbPosition() {
        val range = maxValue - minValue
        // With width 1000 and a 60px thumb the travel span is 965 - 35 - 60 = 870, so value 50 in
        // 0..100 puts thumbX at 35 + 0.5 * 870 = 470.
        val travelSpan = width * 0.965f - width * 0.035f - (thumbBitmap?.width ?: 0)
        val valueRatio = (value - minValue) / range
        thumbX = width * 0.035f + valueRatio * travelSpan
    }

    /**
     * Inverse of updateThumbPosition: thumbX 470 with width 1000 and a 60px thumb gives ratio 0.5,
     * value 50. thumbX is clamped only later in onDraw, so the ratio is kept to the track here: a
     * drag past either end gives min or max. The listener fires on every down and move.
     */
    private fun updateValueFromThumb() {
        val range = maxValue - minValue
        val start = width * 0.035f
        val end = width * 0.965f - (thumbBitmap?.width ?: 0)
        val ratio = ((thumbX - start) / (end - start)).coerceIn(0f, 1f)
        value = minValue + ratio * range
        valueListener?.onZoomChanged(value)
    }


    /**
     * The thumb is not repositioned here. It keeps its old pixel position until setValueOnStart
     * runs again.
     */
    fun setZoomRange(min: Float, max: Float) {
        minValue = min
        maxValue = max
        invalidate()
    }


    fun setOnZoomChangeListener(listener: OnZoomChangeListener) {
        this.valueListener = listener
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Runs on the first draw after each size change, when the size is known. The thumb is
        // scaled to half the view height before positioning, because the travel span subtracts the
        // thumb width.
        if (!initialized) {
            thumbBitmap = thumbBitmap?.let { BitmapHelper.scaleBitmap(it, (height * 0.5f).toInt()) }
            updateThumbPosition()

            initialized = true
        }

        // Pins the thumb to the track so drags past either end stop at the edge.
        thumbX = thumbX.coerceIn(
            width * 0.035f, (width * 0.965f) - (thumbBitmap?.width ?: 0)
        )

        background?.let { bg ->
            val dest = RectF(0f, 0f, width, height)
            canvas.drawBitmap(bg, null, dest, Paint().apply { isAntiAlias = true })
        }


        // The fill runs from the track start to the thumb's center, in a band from 40% to 62% of
        // the height.
        val fillRect = RectF(
            width * 0.035f,
            height / 2 - height * 0.1f,
            thumbX + (thumbBitmap?.width ?: 0) / 2,
            height / 2 + height * 0.12f,
        )
        // Skips drawing the fill when its width is zero.
        if (fillRect.width() != 0f) {
            val paint = Paint().apply {
                isAntiAlias = true
                color = resources.getColor(R.color.color_main)
                style = Paint.Style.FILL
            }

            ColorHelper.drawRoundedRect(canvas, fillRect, 5f, true, true, true, true, paint)
        }

        thumbBitmap?.let { thumb ->

            val thumbY = height / 2 - thumb.height / 2
            canvas.drawBitmap(thumb, thumbX, thumbY, Paint().apply { isAntiAlias = true })
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w.toFloat()
        height = h.toFloat()
        // A new size rescales the thumb and places it for the current value on the next draw.
        initialized = false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (touch && event != null) {
            val x = event.x
            val y = event.y

            val thumbHeight = thumbBitmap?.height ?: 0
            val thumbWidth = thumbBitmap?.width ?: 0
            val thumbTop = height / 2 - thumbHeight / 2

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A drag starts only when the press lands on the thumb bitmap. Other presses
                    // go to super and start no drag.
                    dragging = x in thumbX..(thumbX + thumbWidth) && y in thumbTop..(thumbTop + thumbHeight)
                    if (dragging) {
                        // Centers the thumb under the finger.
                        thumbX = x - thumbBitmap!!.width / 2
                        updateValueFromThumb()
                        invalidate()
                        return true
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    if (dragging) {
                        thumbX = x - thumbBitmap!!.width / 2
                        updateValueFromThumb()
                        invalidate()
                        return true
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    dragging = false
                }
            }
        }
        return super.onTouchEvent(event)
    }

}
