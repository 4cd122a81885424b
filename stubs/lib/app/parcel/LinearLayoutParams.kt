// Stand-in for flexbox's FlexboxLayout.LayoutParams (flexbox is not served): the flex item attributes.
package app.parcel

import android.view.ViewGroup

class LinearLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    var order = 1
    var flexGrow = 0f
    var flexShrink = 1f
    var alignSelf = -1
    var flexBasisPercent = -1f
    var minWidth = 0
    var minHeight = 0
    var maxWidth = 16777215
    var maxHeight = 16777215
    var wrapBefore = false
}
