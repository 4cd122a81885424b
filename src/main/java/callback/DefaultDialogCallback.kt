/*
 * Dialog button listener that dismisses the dialog whatever the kind or button.
 */
package callback

import android.content.DialogInterface

class DefaultDialogCallback(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
