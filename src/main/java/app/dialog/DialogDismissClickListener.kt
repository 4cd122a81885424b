/*
 * Click listener that dismisses its dialog whichever view was clicked.
 */
package app.dialog

import android.app.Dialog
import android.view.View

class DialogDismissClickListener(@JvmField val dialog: Dialog, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
