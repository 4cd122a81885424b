package callbacks

import android.content.DialogInterface

/** The confirm / error dialogs' plain button: it closes the dialog, nothing more. */
object ConfirmDialogCallbacks : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) { dialog?.dismiss() }
    @JvmField val retryAction: DialogInterface.OnClickListener = this
    @JvmField val cancelAction: DialogInterface.OnClickListener = this
    @JvmField val ERROR: DialogInterface.OnClickListener = this
}
