/*
 * A dialog button listener that only dismisses the dialog, whichever button was pressed; a null
 * dialog is ignored.
 */
package screens

import android.app.Activity
import android.content.DialogInterface

class EventDialogAction(@JvmField val host: Activity, @JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
