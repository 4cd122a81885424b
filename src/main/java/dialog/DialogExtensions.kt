/*
 * Lets any receiver call a DialogUtils dialog as its host. The receiver is passed on unchanged, so
 * it must be a Context or a Fragment, or DialogUtils' cast throws. In showMessageDialog, the
 * handler lambda is wrapped as a click listener only when no listener is given.
 */
package dialog

import android.content.DialogInterface

/** The message dialogs of DialogUtils called on their host (a Context, a Fragment or a screen). */
fun Any.showMessageDialog(
    title: String?, message: String?, icon: Int = 0,
    listener: DialogInterface.OnClickListener? = null, handler: (() -> Unit)? = null
) = DialogUtils.showMessageDialog(this, title, message, icon,
    listener ?: handler?.let { action -> DialogInterface.OnClickListener { _, _ -> action() } })

/**
 * When both listeners are given, listener wins and onConfirm is dropped.
 */
fun Any.showAlertDialog(
    title: String?, message: String?, icon: Int = 0,
    listener: DialogInterface.OnClickListener? = null, onConfirm: DialogInterface.OnClickListener? = null
) = DialogUtils.showAlertDialog(this, title, message, icon, listener ?: onConfirm)

/**
 * A plain-function form that takes the host as an argument and shows the dialog with no listener.
 */
fun showAlertDialog(host: Any, title: String?, message: String?, icon: Int) =
    DialogUtils.showAlertDialog(host, title, message, icon)

/**
 * Shows the same one-button dialog through DialogUtils.showDialog.
 */
fun Any.showDialog(title: String?, message: String?, icon: Int = 0, listener: DialogInterface.OnClickListener? = null) =
    DialogUtils.showDialog(this, title, message, icon, listener)
