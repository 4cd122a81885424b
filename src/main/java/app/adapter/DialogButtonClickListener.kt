/*
 * Runs the builder's confirm callback, whichever of three callable types it holds, and then closes
 * the dialog.
 */
package app.adapter

import android.app.Dialog
import android.view.View
import app.dispatch3.DialogBuilder

class DialogButtonClickListener(@JvmField val builder: DialogBuilder, @JvmField val kind: Int, @JvmField val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any other value, null included, runs nothing, but the dialog is still dismissed.
        when (val confirm = builder.onConfirm) {
            is View.OnClickListener -> confirm.onClick(v)
            is Function0<*> -> confirm()
            is Runnable -> confirm.run()
        }
        dialog.dismiss()
    }
}
