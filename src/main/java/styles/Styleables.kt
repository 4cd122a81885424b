package styles

/**
 * Exposes the Material library's MaterialCalendar styleable array as a field.
 */
object Styleables {
    @JvmField
    val MaterialCalendar: IntArray = com.google.android.material.R.styleable.MaterialCalendar
}
