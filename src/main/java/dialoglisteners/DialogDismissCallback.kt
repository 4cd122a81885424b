/*
 * Dialog button handler that only dismisses the dialog it belongs to.
 */
package dialoglisteners

import android.content.DialogInterface

class DialogDismissCallback(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
