package utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import androidx.core.content.ContextCompat

object BitmapHelper {
    /** Decodes the drawable; a drawable that is not a bitmap file is drawn at its own size. */
    fun loadBitmap(context: Context, resId: Int): Bitmap? {
        BitmapFactory.decodeResource(context.resources, resId)?.let { return it }
        val drawable = ContextCompat.getDrawable(context, resId) ?: return null
        val w = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 100
        val h = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 100
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, w, h)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    /** Scales to the given width, keeping the aspect ratio. */
    fun scaleToWidth(bitmap: Bitmap, width: Int): Bitmap {
        val w = width.coerceAtLeast(1)
        val h = (bitmap.height.toLong() * w / bitmap.width).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, w, h, true)
    }

    fun resizeBitmap(bitmap: Bitmap, width: Int): Bitmap = scaleToWidth(bitmap, width)

    /** Scales to the given height, keeping the aspect ratio. */
    fun scaleBitmap(bitmap: Bitmap, height: Int): Bitmap {
        val h = height.coerceAtLeast(1)
        val w = (bitmap.width.toLong() * h / bitmap.height).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, w, h, true)
    }
}
