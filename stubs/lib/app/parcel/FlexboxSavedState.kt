// Stand-in for flexbox's FlexboxLayoutManager.SavedState (flexbox is not served): the anchor position and offset.
package app.parcel

class FlexboxSavedState {
    var position = 0
    var offset = 0
}
