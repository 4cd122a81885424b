package app.view

import android.view.View
import app.widget.ViewSelectionListener
import listeners.OnViewClickListener

/** A view-click listener that also takes a custom view's selection callback and hands the view to onViewClick. */
interface SelectionClickListener : ViewSelectionListener, OnViewClickListener {
    override fun onViewSelected(result: View) = onViewClick(result)
}
