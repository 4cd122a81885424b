package app.widget

import android.view.ViewGroup

/** Layout parameters of a dialog's content view (width, height). */
class ContentLayoutParams(width: Int, height: Int) : ViewGroup.LayoutParams(width, height)
