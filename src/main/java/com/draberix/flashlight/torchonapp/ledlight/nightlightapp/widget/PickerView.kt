/*
 * A colour wheel that samples the pixel under the finger into colorString as "#rrggbb". The wheel
 * image is scaled to a square of the smaller view side and centred. onDraw draws the image, then a
 * white disc of radius 32 at the touch point, with a disc of radius 26 in the sampled colour on
 * top. onSizeChanged sets the geometry that both touch mapping and drawing read, and moves the
 * point back to the centre.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class PickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    interface OnColorChangeListener {

    }

    private var size = 0
    private var radius = 0f
    private var centerX = 0f
    private var centerY = 0f

    private var snapToTouch = true

    /**
     * Knob centre in view pixels. It is reset to the centre on each size change and moved only by
     * touches inside the wheel.
     */
    val touchPoint = PointF()
    /**
     * onDraw reads this every frame; a string that Color.parseColor rejects is drawn as white.
     */
    var colorString = "#ffffff"
    val touchPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private var bitmap: Bitmap? = null

    init {
        bitmap = loadBitmap(context, R.drawable.img_picker_view)
    }

    private fun loadBitmap(context: Context, resId: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, resId)
        return drawable?.let { it.toBitmap() }
    }


    /**
     * Angle of the point around the centre, shifted from atan2's -π..π to 0..2π. It runs clockwise
     * on screen because y grows downward.
     */
    private fun angleOf(x: Float, y: Float): Double {
        val dx = (x - centerX).toDouble()
        val dy = (y - centerY).toDouble()
        var angle = atan2(dy, dx)
        if (angle < 0) angle += 2 * Math.PI
        return angle
    }
    private fun safeParseColor(colorString: String): Int {
        return try {
            Color.parseColor(colorString)
        } catch (e: IllegalArgumentException) {
            Color.WHITE
        }
    }
    // Accepts touches slightly outside the wheel
    private fun isInsideCircle(x: Float, y: Float): Boolean {
        val dx = x - centerX
        val dy = y - centerY
        val margin = 32f
        // The margin squared is added to the radius squared, not to the radius. With radius 200,
        // points up to about 202.5px from the centre count, since sqrt(40000 + 1024) ≈ 202.5.
        return dx * dx + dy * dy <= radius * radius + margin * margin
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        bitmap?.let { bmp ->
            val left = centerX - radius
            val top = centerY - radius
            val paint = Paint().apply {
                isAntiAlias = true
                alpha = 255
            }
            canvas.drawBitmap(bmp, left, top, paint)
        }

        var cx: Double
        var cy: Double

        if (!snapToTouch) {
            val angle = angleOf(touchPoint.x, touchPoint.y)
            // Projects the knob onto a circle 26px inside the edge; with size 400 it sits 174px
            // from the centre, at the touch angle.
            cx = centerX + (size / 2f - 26f) * cos(angle)
            cy = centerY + (size / 2f - 26f) * sin(angle)
        } else {
            cx = touchPoint.x.toDouble()
            cy = touchPoint.y.toDouble()
        }

        val cxFloat = cx.toFloat()
        val cyFloat = cy.toFloat()

        val ringPaint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = safeParseColor("#ffffff")
        }
        canvas.drawCircle(cxFloat, cyFloat, 32f, ringPaint)

        touchPaint.color = safeParseColor(colorString)
        canvas.drawCircle(cxFloat, cyFloat, 26f, touchPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // A 400x600 view gives size 400, radius 200 and centre (200, 300), so the wheel spans y
        // 100 to 500.
        size = min(w, h)
        radius = size / 2f
        centerX = w / 2f
        centerY = h / 2f

        bitmap?.let {
            // Scaled to exactly size by size, so a pixel column equals the view offset from the
            // wheel's left edge.
            bitmap = Bitmap.createScaledBitmap(it, size, size, true)
        }

        touchPoint.set(centerX, centerY)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y
                if (isInsideCircle(x, y)) {
                    touchPoint.x = x
                    touchPoint.y = y
                    bitmap?.let { bmp ->
                        val imgX = ((x - (centerX - radius)) / size * bmp.width).toInt()
                        val imgY = ((touchPoint.y - (centerY - radius)) / size * bmp.height).toInt()
                        // Touches in the margin outside the image fall out of range and leave the
                        // colour as it was.
                        if (imgX in 0..<bmp.width && imgY in 0..<bmp.height) {
                            val color = bmp.getPixel(imgX, imgY)
                            // RGB part as six hex digits, alpha dropped
                            val hex = Integer.toHexString(color and 0xFFFFFF).padStart(6, '0')
                            colorString = "#$hex"
                            Log.d("PickerView", "Color at ($imgX, $imgY): $colorString")
                        }
                    }

                }

                invalidate()
                // Down and move are consumed even outside the wheel, so the gesture keeps coming
                // to this view while the point stays put.
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    fun setOnColorChangeListener(listener: OnColorChangeListener) {

    }


}
