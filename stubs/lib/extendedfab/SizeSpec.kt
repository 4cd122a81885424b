// Stand-in for material's ExtendedFloatingActionButton.Size (package-private): the measured size the button animates to.
package extendedfab

import android.view.ViewGroup

interface SizeSpec {
    fun getPaddingStart(): Int
    fun getPaddingEnd(): Int
    fun createLayoutParams(): ViewGroup.LayoutParams
    fun getMeasuredWidth(): Int
    fun getMeasuredHeight2(): Int
}
