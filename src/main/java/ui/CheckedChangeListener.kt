package ui

import android.app.Activity
import android.view.View

/**
 * Any click finishes the target, which must be an Activity.
 */
class CheckedChangeListener(val kind: Int, val target: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        (target as Activity).finish()
    }
}
