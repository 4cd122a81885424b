/*
 * Each track call overwrites the one reused bounds Rect with the view's globally visible area.
 */
package app.geometry

import android.graphics.Rect
import android.view.View

open class BoundsTracker {
    val bounds = Rect()
    open fun track(view: View) { view.getGlobalVisibleRect(bounds) }
}
