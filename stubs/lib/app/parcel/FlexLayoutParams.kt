// Stand-in for flexbox's FlexboxLayoutManager.LayoutParams (flexbox is not served): the flex item attributes.
package app.parcel

import androidx.recyclerview.widget.RecyclerView

class FlexLayoutParams(width: Int, height: Int) : RecyclerView.LayoutParams(width, height) {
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
