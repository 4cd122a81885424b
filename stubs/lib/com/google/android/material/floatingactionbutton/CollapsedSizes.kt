// ExtendedFloatingActionButton's package-private collapsed size and padding (no public getters) for callers outside material.
package com.google.android.material.floatingactionbutton

val ExtendedFloatingActionButton.collapsedSize: Int get() = getCollapsedSize()
val ExtendedFloatingActionButton.collapsedPadding: Int get() = getCollapsedPadding()
