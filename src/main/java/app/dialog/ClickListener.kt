/*
 * Closes the dialog, then passes the option number to the consumer's argument when that argument
 * is a one-argument function; otherwise only the dismiss happens.
 */
package app.dialog

import android.app.Dialog
import android.view.View
import app.common.ui.ActionConsumer

class ClickListener(val consumer: ActionConsumer, val dialog: Dialog, val option: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        @Suppress("UNCHECKED_CAST")
        (consumer.argument as? (Any?) -> Unit)?.invoke(option)
    }
}
