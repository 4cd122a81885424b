/*
 * Dialog button listener that dismisses the dialog, and does nothing when the dialog is null.
 */
package app.dialog.handlers

import android.content.DialogInterface

class CardInfoClickListener(@JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
