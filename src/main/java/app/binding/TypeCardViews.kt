/*
 * Groups five card views; its visibility property reads and writes the root view's visibility
 * alone.
 */
package app.binding

import android.view.View

class TypeCardViews(val root: View, val iconView: View, val contentView: View, val titleView: View, val secondaryView: View) {
    var visibility: Int
        get() = root.visibility
        set(value) { root.visibility = value }
}
