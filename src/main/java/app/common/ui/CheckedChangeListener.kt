/*
 * Dialog button handler that only dismisses the dialog, doing nothing when the dialog is null.
 */
package app.common.ui

import android.content.DialogInterface

class CheckedChangeListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
