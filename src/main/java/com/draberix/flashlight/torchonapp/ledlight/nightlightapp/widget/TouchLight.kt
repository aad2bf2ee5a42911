/*
 * Draws a brightness knob that moves along a 90 degree arc at the bottom of the view and reports a
 * value in the min-to-max range. setRange sets the bounds and centers the knob, and onSizeChanged
 * stores the size. onDraw lays the arc into a square as wide as the view, and onTouchEvent turns
 * the press angle back into a value for the ValueListener. The value runs opposite to the angle,
 * so the knob's right end gives maxValue. Presses become values only after setSupported(true);
 * until then each press or move calls onTouchUnsupported instead.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

class TouchLight @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * While false, presses and moves only call onTouchUnsupported, and the knob stays where it is.
     */
    var brightnessSupported: Boolean = false
        private set
    private var viewWidth = 0
    private var viewHeight = 0

    private var minValue = 0
    private var maxValue = 255

    private var listener: ValueListener? = null

    private val arcBounds = RectF()
    /**
     * Canvas angles run clockwise from the positive x axis, so 45 to 135 degrees is the lower part
     * of the circle.
     */
    private val startAngle = 45f
    private val sweepAngle = 90f
    private var thumbRadius = 22f
    /**
     * Knob position in degrees, held between 45 and 135 by the clamp in onTouchEvent.
     */
    private var angle = startAngle

    private val glowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = parseColor("#40E126FF") // Semi-transparent glow
        style = Paint.Style.FILL
    }

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 20f
        color = parseColor("#2B2B2B") // Dark track
        strokeCap = Paint.Cap.ROUND
    }

    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = parseColor("#FF64DD") // Pink/purple
        style = Paint.Style.FILL
    }


    /**
     * Linear map: with range 0 to 255, value 127.5 gives 45 + 0.5 * 90 = 90 degrees.
     */
    private fun valueToAngle(value: Float): Float {
        val ratio = (value - minValue) / (maxValue - minValue)
        return startAngle + ratio * sweepAngle
    }

    /**
     * Inverse of valueToAngle, without the flip that onTouchEvent and currentValue apply.
     */
    private fun angleToValue(angle: Float): Float {
        val ratio = (angle - startAngle) / sweepAngle
        return minValue + ratio * (maxValue - minValue)
    }

    private fun parseColor(s: String): Int {
        return Color.parseColor(s)
    }

    fun setRange(min: Int, max: Int) {
        minValue = min
        maxValue = max
        // Puts the knob at 90 degrees whatever the bounds are; the listener is not notified.
        angle = valueToAngle((min + max) / 2f)
        invalidate()
    }

    fun setListener(listener: ValueListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val padding = 25f
        // A square of side viewWidth whose bottom sits 25 px above the view's bottom, so the arc's
        // radius is half the width. Touch handling reads this rectangle's center, so it only
        // matches the drawing after a draw.
        arcBounds.set(
            0f, viewHeight - viewWidth - padding, viewWidth.toFloat(), viewHeight - padding
        )

        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, trackPaint)

        val cx = arcBounds.centerX()
        val cy = arcBounds.centerY()
        val radius = arcBounds.width() / 2

        val ang = Math.toRadians(angle.toDouble())

        // Point on the circle; at 45 degrees it lies below and to the right of the center.
        val knobX = (cx + radius * cos(ang)).toFloat()
        val knobY = (cy + radius * sin(ang)).toFloat()

        canvas.drawCircle(knobX, knobY, thumbRadius, glowPaint)
        canvas.drawCircle(knobX, knobY, 12f, thumbPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                if (!brightnessSupported) {
                    listener?.onTouchUnsupported()
                    return true
                }
                val cx = arcBounds.centerX()
                val cy = arcBounds.centerY()

                val dx = event.x - cx

                val liftOffset = 30f
                // A press within 30 px of the top is treated as if it were at y = 30.
                val dy = event.y.coerceAtLeast(liftOffset) - cy

                var newAngle = Math.toDegrees(atan2(dy, dx).toDouble()).toFloat()
                // atan2 gives -180 to 180 degrees; adding 360 to negative results moves them into
                // 0 to 360.
                if (newAngle < 0) newAngle += 360f


                // Angles below 45 snap to 45. Anything above 135 snaps to 135, including points
                // above the center on the right such as 350 degrees.
                newAngle = when {
                    newAngle < startAngle -> startAngle
                    newAngle > startAngle + sweepAngle -> startAngle + sweepAngle
                    else -> newAngle
                }

                angle = newAngle

                var value = angleToValue(angle)
                // Flips the value so that 45 degrees yields maxValue. With range 0 to 255, angle
                // 45 maps to 0 and flips to 255, and angle 135 ends at 0.
                value = (maxValue + minValue - value)

                Log.i("Calculated", value.toString())
                listener?.apply {
                    // The 0.1 floor keeps zero from reaching the listener: range 0 to 255 at 135
                    // degrees sends 0.1.
                    this.onValueChanged(value.coerceIn(0.1f, maxValue.toFloat()))
                }
                invalidate()
                return true
            }

            else -> return super.onTouchEvent(event)
        }
    }

    @SuppressLint("SuspiciousIndentation")
    fun setSupported(supported: Boolean) {
        this.brightnessSupported = supported
        invalidate()
    }

    /**
     * The same flipped value as onTouchEvent, but without the 0.1 floor.
     */
    val currentValue: Float
        get() = (maxValue + minValue - angleToValue(angle))

    interface ValueListener {
        fun onValueChanged(value: Float)
        fun onTouchUnsupported()
    }
}
