/*
 * View visibility shortcuts and SDK checks. show maps to visible and hide to gone, so hide also
 * removes the view from layout.
 */
package utils

import android.os.Build
import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.show() = visible()

fun View.hide() = gone()

/**
 * M is API 23, and TIRAMISU is API 33.
 */
fun isAtLeastM(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

fun isAtLeastT(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

object VersionUtils {
    fun isAndroid13OrAbove(): Boolean = isAtLeastT()
}
