package ac

object MathUtils {
    fun atLeast(value: Float, min: Float): Float = value.coerceAtLeast(min)

    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
