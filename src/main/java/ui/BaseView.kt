package ui

import android.content.DialogInterface

/** What a presenter needs from its screen: strings, loading state, dialogs, closing. */
interface BaseView {
    fun getString(resId: Int): String

    fun finish()

    fun showLoading()

    fun hideLoading()

    /**
     * By default, dismissing the loading state is the same as hiding it.
     */
    fun dismissLoading() = hideLoading()

    fun onConnectTimeout() {}

    fun reload() {}

    fun showDialog(title: String, message: String, iconId: Int, listener: DialogInterface.OnClickListener? = null)

    /**
     * The action runs on any button, whatever dialog and button fired it, so a listener is always
     * set.
     */
    fun showDialog2(title: String, text: String, iconId: Int, action: () -> Unit) =
        showDialog(title, text, iconId) { _, _ -> action() }

    /**
     * By default, alerts and error dialogs are plain showDialog calls, unless an implementer
     * overrides them.
     */
    fun showAlert(title: String, message: String, iconId: Int, listener: DialogInterface.OnClickListener?) =
        showDialog(title, message, iconId, listener)

    fun showErrorDialog(title: String, message: String, iconId: Int, listener: DialogInterface.OnClickListener?) =
        showDialog(title, message, iconId, listener)
}
