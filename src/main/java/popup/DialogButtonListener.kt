/*
 * Handles a popup button. Mode 2 takes the right listener and any other mode takes the left one.
 * The listener's type decides the call, and the dialog is dismissed afterwards, even when no
 * listener is set.
 */
package popup

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import app.click.CouponInfoCallback

class DialogButtonListener(val builder: PopupDialogBuilder, val dialog: Dialog, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val listener = if (mode == 2) builder.rightListener else builder.leftListener
        // A code-entry callback gets the six pin fields, and a dialog listener gets the positive
        // or negative button id.
        when (listener) {
            is CouponInfoCallback -> builder.inputParts().let { listener.onCodeEntered(it[0], it[1], it[2], it[3], it[4], it[5]) }
            is View.OnClickListener -> listener.onClick(view)
            is DialogInterface.OnClickListener -> listener.onClick(dialog, if (mode == 2) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE)
        }
        dialog.dismiss()
    }
}
