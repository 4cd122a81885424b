/*
 * Answers a WebView JavaScript dialog when a button is pressed: codes 1, 5 and 8 cancel the
 * JsResult, and any other code confirms it.
 */
package app.webview

import android.content.DialogInterface
import android.webkit.JsResult

class CheckedChangeListener(val result: JsResult, val code: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (code) {
            1, 5, 8 -> result.cancel()
            else -> result.confirm()
        }
    }
}
