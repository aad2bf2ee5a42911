package utils

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

object BitmapHelper {
    /** The drawable as a bitmap at its own size, as PickerView loads its image. */
    fun loadBitmap(context: Context, resId: Int): Bitmap? = ContextCompat.getDrawable(context, resId)?.toBitmap()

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
