// Stand-in for material's ExtendedFloatingActionButton.Size (package-private): the collapsed size and padding.
package extendedfab

import android.view.ViewGroup

interface CollapsedSize {
    fun createLayoutParams(): ViewGroup.LayoutParams
    fun getCollapsedWidth(): Int
    fun getCollapsedHeight(): Int
    fun getPaddingEnd(): Int
    fun getPaddingStart(): Int
}
