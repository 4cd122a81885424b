package kf

import android.content.DialogInterface

/** Buttons of a plain confirm dialog: ERROR just closes it. */
enum class ConfirmDialogCallbacks : DialogInterface.OnClickListener {
    ERROR;

    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
