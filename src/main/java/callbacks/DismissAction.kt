/*
 * Any dialog button using this closes the dialog; kind changes nothing.
 */
package callbacks

import android.content.DialogInterface

class DismissAction(@JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
