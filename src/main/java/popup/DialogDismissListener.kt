/*
 * A click handler that only dismisses the given dialog.
 */
package popup

import android.app.Dialog
import android.view.View

class DialogDismissListener(val dialog: Dialog, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = dialog.dismiss()
}
