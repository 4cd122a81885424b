package app.dialog

import android.app.Dialog
import android.view.View
import app.allatia.ClickActionListener
import app.webview.WebViewDialogListener as WebClickListener
import app.dialog.NoticeDialogState

class DialogButtonListener (val builder: NoticeDialogState, val kind: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        // Every branch dismisses the Dialog cast from builder.d; kinds 0 and 2 first forward the
        // click, so their handler runs before dismissal.
        when (kind) {
            0 -> { // confirm action
                (builder.c as ClickActionListener?)!!.onClick(v!!)
                (builder.d as Dialog).dismiss()
            }
            1 -> {
                (builder.d as Dialog).dismiss()
            }
            2 -> {
                (builder.b as WebClickListener).onClick(v)
                (builder.d as Dialog).dismiss()
            }
            else -> { // cancel action
                (builder.d as Dialog).dismiss()
            }
        }
    }
}
