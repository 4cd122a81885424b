// Stand-in for ExtendedFloatingActionButton's package-private sizes (material internals): extended paddings, original height, collapsed padding.
package extendedfab

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

val ExtendedFloatingActionButton.a2: Int get() = paddingStart
val ExtendedFloatingActionButton.b2: Int get() = paddingEnd
val ExtendedFloatingActionButton.i2: Int get() = layoutParams?.height ?: 0

fun ExtendedFloatingActionButton.getCollapsedPadding(): Int = minOf(paddingStart, paddingEnd)
