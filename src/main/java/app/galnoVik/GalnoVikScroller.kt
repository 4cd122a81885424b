package app.galnoVik

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Smooth-scrolls a list to a row, snapping it to the given edge (LinearSmoothScroller.SNAP_TO_*). */
class GalnoVikScroller(context: Context, private val snap: Int) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference() = snap

    override fun getHorizontalSnapPreference() = snap
}
