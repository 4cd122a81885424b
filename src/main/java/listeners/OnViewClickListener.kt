package listeners

import android.view.View

interface OnViewClickListener {
    fun onViewClick(view: View)
}
