/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package app.coupon

import android.content.DialogInterface

class DismissListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
