/*
 * Shows the search history container when the view gains focus; losing focus leaves it as it was.
 */
package app.focus

import android.view.View
import app.listeners.SearchActivity

class FocusChangeHandler(val kind: Int, val activity: SearchActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) (activity.searchViewBinding.historyContainer as View).visibility = View.VISIBLE
    }
}
