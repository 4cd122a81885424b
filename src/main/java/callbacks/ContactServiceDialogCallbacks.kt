package callbacks

import android.content.DialogInterface

/** The button of the dialogs that tell the user to contact customer service: it closes the dialog. */
object ContactServiceDialogCallbacks : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) { dialog?.dismiss() }
    @JvmField val retryAction: DialogInterface.OnClickListener = this
    @JvmField val cancelAction: DialogInterface.OnClickListener = this
    @JvmField val DISMISS: DialogInterface.OnClickListener = this
}
