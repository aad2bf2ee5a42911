/*
 * Colour and shape helpers for views and canvases. They parse a colour string, tint a view's
 * background with the color_main resource, and fill a rectangle whose corners are rounded one by
 * one through a Path.
 */
package utils

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R

object ColorHelper {
    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot read.
     */
    fun parseColor(color: String): Int = Color.parseColor(color)

    /** Tints the view's background with the app's main colour. */
    fun tint(view: View) {
        ViewCompat.setBackgroundTintList(
            view, ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.color_main))
        )
    }

    /** Draws rect with the chosen corners (top-left, top-right, bottom-right, bottom-left) rounded. */
    fun drawRoundedRect(
        canvas: Canvas, rect: RectF, radius: Float,
        topLeft: Boolean, topRight: Boolean, bottomRight: Boolean, bottomLeft: Boolean, paint: Paint
    ) {
        // The radius is capped at half the shorter side, so rounded corners cannot overlap, and a
        // negative radius becomes 0. For example, radius 30 on a 40x100 rect gives 20.
        val r = minOf(radius, rect.width() / 2, rect.height() / 2).coerceAtLeast(0f)
        // addRoundRect takes eight values, an x and a y radius per corner, clockwise from
        // top-left, so each flag fills one pair.
        val radii = floatArrayOf(
            if (topLeft) r else 0f, if (topLeft) r else 0f,
            if (topRight) r else 0f, if (topRight) r else 0f,
            if (bottomRight) r else 0f, if (bottomRight) r else 0f,
            if (bottomLeft) r else 0f, if (bottomLeft) r else 0f
        )
        val path = Path()
        path.addRoundRect(rect, radii, Path.Direction.CW)
        // Whether the shape is filled or outlined follows the paint's style.
        canvas.drawPath(path, paint)
    }
}
