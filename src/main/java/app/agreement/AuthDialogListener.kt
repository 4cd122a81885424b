/*
 * Dialog click listener that dismisses the dialog, then calls presenter.openVoip only when kind is
 * 1.
 */
package app.agreement

import android.content.DialogInterface

class AuthDialogListener(val presenter: ServicePresenter, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        if (kind == 1) presenter.openVoip()
    }
}
