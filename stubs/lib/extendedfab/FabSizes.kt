// Stand-in for ExtendedFloatingActionButton's package-private sizes (material internals): original height (originalHeight, shrunk i2), collapsed padding (the extended paddings are read through the public paddingStart/paddingEnd).
package extendedfab

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

val ExtendedFloatingActionButton.originalHeight: Int get() = layoutParams?.height ?: 0

fun ExtendedFloatingActionButton.getCollapsedPadding(): Int = minOf(paddingStart, paddingEnd)
