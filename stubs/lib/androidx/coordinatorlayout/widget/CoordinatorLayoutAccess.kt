// Reads and writes CoordinatorLayout's private last insets and status-bar flag (mLastInsets, mDrawStatusBarBackground) as lastInsets and drawStatusBarBackground (shrunk O1, P1).
package androidx.coordinatorlayout.widget

import androidx.core.view.WindowInsetsCompat

private fun field(name: String) = CoordinatorLayout::class.java.getDeclaredField(name).apply { isAccessible = true }

var CoordinatorLayout.lastInsets: WindowInsetsCompat?
    get() = field("mLastInsets").get(this) as WindowInsetsCompat?
    set(value) = field("mLastInsets").set(this, value)
var CoordinatorLayout.drawStatusBarBackground: Boolean
    get() = field("mDrawStatusBarBackground").getBoolean(this)
    set(value) = field("mDrawStatusBarBackground").setBoolean(this, value)
