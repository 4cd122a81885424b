/*
 * Dismisses the clicked dialog if there is one; kind does not change this.
 */
package app.common.ui

import android.content.DialogInterface

class DismissCallback(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
