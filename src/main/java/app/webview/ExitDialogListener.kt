/*
 * Dismisses the activity's exit dialog if there is one, then finishes the activity, whatever the
 * kind.
 */
package app.webview

import android.view.View
import app.listeners.BaseActivity

class ExitDialogListener(val activity: BaseActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.exitDialog?.dismiss()
        activity.finish()
    }
}
