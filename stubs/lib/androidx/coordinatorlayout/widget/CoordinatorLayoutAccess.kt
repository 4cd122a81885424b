// Reads and writes CoordinatorLayout's private last insets and status-bar flag (mLastInsets, mDrawStatusBarBackground) under the names the code uses.
package androidx.coordinatorlayout.widget

import androidx.core.view.WindowInsetsCompat

private fun field(name: String) = CoordinatorLayout::class.java.getDeclaredField(name).apply { isAccessible = true }

var CoordinatorLayout.O1: WindowInsetsCompat?
    get() = field("mLastInsets").get(this) as WindowInsetsCompat?
    set(value) = field("mLastInsets").set(this, value)
var CoordinatorLayout.P1: Boolean
    get() = field("mDrawStatusBarBackground").getBoolean(this)
    set(value) = field("mDrawStatusBarBackground").setBoolean(this, value)
