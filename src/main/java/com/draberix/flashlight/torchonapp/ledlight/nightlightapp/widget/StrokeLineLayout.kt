/*
 * A LinearLayout that draws a dashed, rounded grey border around its children. Width, corner
 * radius and dash lengths come from the StrokeLineLayout XML attributes, falling back to the field
 * defaults. They are put into strokePaint once, in init, and dispatchDraw draws the border before
 * the children.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R
import utils.ColorHelper

class StrokeLineLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Property initializers run before init, so these density-scaled defaults exist when the
     * attributes are read; at density 2 they are 48px and 3px.
     */
    private var cornerRadius = dpToPx(context, 24f)
    private var strokeWidth = dpToPx(context, 1.5f)
    /**
     * These defaults are raw pixels, not scaled by density, while XML values arrive already in
     * pixels from getDimension.
     */
    private var dashOn = 15f
    private var dashOff = 20f

    init {
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.StrokeLineLayout, 0, 0
        ).apply {
            try {
                // getDimension returns the current default when an attribute is absent.
                strokeWidth = getDimension(R.styleable.StrokeLineLayout_strokeLineWidth, strokeWidth)
                cornerRadius = getDimension(R.styleable.StrokeLineLayout_strokeCornerRadius, cornerRadius)
                dashOn = getDimension(R.styleable.StrokeLineLayout_strokeDashWidth, dashOn)
                dashOff = getDimension(R.styleable.StrokeLineLayout_strokeDashGap, dashOff)
            } finally {
                // Placed in finally so the TypedArray is returned even if a lookup throws.
                recycle()
            }
        }

        strokePaint.apply {
            color = ColorHelper.parseColor("#A3A3A3")
            style = Paint.Style.STROKE
            this.strokeWidth = this@StrokeLineLayout.strokeWidth
            // Round caps also round the ends of each dash.
            strokeCap = Paint.Cap.ROUND
            // Built once from the values read above; every later draw reuses this paint.
            pathEffect = DashPathEffect(floatArrayOf(dashOn, dashOff), 0f)
        }
    }

    private fun dpToPx(context: Context, valueInDp: Float): Float {
        val metrics = context.resources.displayMetrics
        return valueInDp * metrics.density
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Dashed border inset by 5px on every side
        val rect = RectF(
            5f,
            5f,
            width - 5f,
            height - 5f
        )

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)
        // The border is drawn first, so any child that reaches the edge paints over it.
        super.dispatchDraw(canvas)
    }

}
