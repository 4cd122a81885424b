package app.webview

import android.view.View

/** The urgent notice's OK button; the dialog's button listener closes the dialog after it. */
class WebViewDialogListener(val activity: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {}
}
