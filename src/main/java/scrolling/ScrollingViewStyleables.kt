/*
 * Exposes Material's ScrollingViewBehavior_Layout styleable ids as one static field.
 */
package scrolling

object ScrollingViewStyleables {
    @JvmField val SCROLLING_IDS: IntArray = com.google.android.material.R.styleable.ScrollingViewBehavior_Layout
}
