package loading

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** A plain modal spinner shown while the scanner decodes a picked image. */
class LoadingDialog(context: Context) {
    private val dialog = Dialog(context).apply { setContentView(ProgressBar(context)) }
    var cancelable: Boolean = false
        set(value) { field = value; dialog.setCancelable(value) }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
    val isShowing: Boolean get() = dialog.isShowing
}
