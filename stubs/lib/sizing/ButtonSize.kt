// Stand-in for material's ExtendedFloatingActionButton.Size: the size an extend/shrink animation aims at.
package sizing

import android.view.ViewGroup

interface ButtonSize {
    fun getWidth(): Int
    fun getHeight(): Int
    fun getPaddingStart(): Int
    fun getPaddingEnd(): Int
    fun getLayoutParams(): ViewGroup.LayoutParams
}
