/*
 * Any dialog button using this only dismisses the dialog; kind changes nothing.
 */
package clicks

import android.content.DialogInterface

class IndexedClickListener(@JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
