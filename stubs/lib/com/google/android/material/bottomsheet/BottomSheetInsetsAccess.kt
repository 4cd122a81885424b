// BottomSheetBehavior's private insets state (material keeps it private; the margin flags are newer than 1.4.0) under the names the code uses.
package com.google.android.material.bottomsheet

import java.util.WeakHashMap

private val marginFlags = WeakHashMap<BottomSheetBehavior<*>, BooleanArray>()
private fun field(name: String) = BottomSheetBehavior::class.java.getDeclaredField(name).apply { isAccessible = true }
private fun BottomSheetBehavior<*>.margins() = marginFlags.getOrPut(this) { BooleanArray(3) }

var BottomSheetBehavior<*>.w: Int
    get() = field("insetTop").getInt(this)
    set(value) = field("insetTop").setInt(this, value)
var BottomSheetBehavior<*>.v: Int
    get() = field("insetBottom").getInt(this)
    set(value) = field("insetBottom").setInt(this, value)
var BottomSheetBehavior<*>.m: Int
    get() = field("gestureInsetBottom").getInt(this)
    set(value) = field("gestureInsetBottom").setInt(this, value)
val BottomSheetBehavior<*>.o: Boolean get() = field("paddingBottomSystemWindowInsets").getBoolean(this)
val BottomSheetBehavior<*>.p: Boolean get() = field("paddingLeftSystemWindowInsets").getBoolean(this)
val BottomSheetBehavior<*>.q: Boolean get() = field("paddingRightSystemWindowInsets").getBoolean(this)
/**
 * These three getters always give false, as nothing writes the array; in material the matching
 * margin-inset flags come from the behavior's layout attributes.
 */
val BottomSheetBehavior<*>.s: Boolean get() = margins()[0]
val BottomSheetBehavior<*>.t: Boolean get() = margins()[1]
val BottomSheetBehavior<*>.u: Boolean get() = margins()[2]

fun BottomSheetBehavior<*>.P() {
    BottomSheetBehavior::class.java.getDeclaredMethod("updatePeekHeight", Boolean::class.javaPrimitiveType).apply { isAccessible = true }.invoke(this, false)
}
