package dialog

import android.content.DialogInterface

/** Shared dialog button that only closes the dialog (cancel / negative buttons). */
object DeactivateDialogCallbacks : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    @JvmField
    val NEGATIVE_CLICK: DialogInterface.OnClickListener = this

    @JvmField
    val cancelCallback: DialogInterface.OnClickListener = this
}
