/*
 * Routes WebView browser-chrome callbacks to one host, chosen by mode. Mode 0 expects a
 * WebViewActivity and handles new windows, alerts and confirms. Mode 1 expects a PayTaipeiActivity
 * and handles alerts and confirms. Mode 2 expects a ProgressBar and mirrors page-load progress.
 * The host is typed as KeyEvent.Callback because both activities and views implement it, so each
 * branch casts it, and a mode that does not match the host's real type throws ClassCastException
 * at the cast. Any callback or mode without a branch falls back to WebChromeClient's default
 * behaviour.
 */
package app.webview

import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import gov.alvavo.card.R
import gov.alvavo.card.activity.WebViewActivity
import gov.alvavo.card.activity.bill.PayTaipeiActivity
import app.log.Logger2

class HostWebChromeClient(
    val host: KeyEvent.Callback,
    val mode: Int
): WebChromeClient() {

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        // Returning true tells WebView that the new window is supplied through the transport
        // message. The default path returns false, which makes WebView decline the popup.
        return when(mode){
            0 -> {
                val context = host as WebViewActivity
                val newView = WebView(context)
                view!!.addView(newView)
                // The transport must receive the new WebView before sendToTarget hands the message
                // back, so that the pending window request loads into that view. A null resultMsg
                // or view throws here.
                val transport = resultMsg!!.obj as WebView.WebViewTransport
                transport.webView = newView
                resultMsg.sendToTarget()
                // The popup's WebView gets its own MultiModeWebViewClient in mode 1, separate from
                // the parent's client.
                newView.setWebViewClient(MultiModeWebViewClient(1, context))
                true
            }
            else -> super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
        }
    }

    override fun onJsAlert(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        // Returning true means the app owns the JsResult, and the page's alert() call stays
        // pending until the result is completed. That is why result is passed into the listener
        // that the dialog button uses.
        return when(mode){
            0->{
                val context = host as WebViewActivity
                val primaryText = context.getString(R.string.TPS_29)
                val secondaryText = context.getString(R.string.TPS_75)
                // The numeric code selects the listener's behaviour. Modes 0 and 1 use different
                // codes (3 and 6) for the same single-button dialog.
                val primaryAction = CheckedChangeListener(result, 3)
                context.showEnterTextDialog(primaryText, message,
                    R.drawable.switch_blue, primaryAction, secondaryText)
                true
            }
            1 ->{
                Logger2.i()
                val context = host as PayTaipeiActivity
                val primaryText = context.getString(R.string.TPS_29)
                val secondaryText = context.getString(R.string.TPS_75)
                val primaryAction = CheckedChangeListener(result, 6)
                context.showEnterTextDialog(primaryText, message, R.drawable.switch_blue, primaryAction, secondaryText)
                true
            }
            else -> super.onJsAlert(view, url, message, result)
        }
    }

    override fun onJsConfirm(
        view: WebView?,
        url: String?,
        message: String,
        result: JsResult
    ): Boolean {
        // A confirm builds two listeners on the same JsResult, one per dialog button: codes 4 and
        // 5 in mode 0, and 7 and 8 in mode 1. Either button can then finish the script's pending
        // confirm() call.
        return when(mode){
            0 ->{
                val context = host as WebViewActivity
                val primaryText = context.getString(R.string.TPS_29)
                val primaryAction = CheckedChangeListener(result, 4)
                val secondaryAction = CheckedChangeListener(result, 5)
                val choiceAction = context.getString(R.string.TPS_75)

                val negativeAction = context.getString(R.string.TPS_51)
                context.showInputDialog(primaryText, message,
                    R.drawable.switch_blue,
                    primaryAction,
                    secondaryAction,
                    choiceAction,
                    negativeAction
                )
                true

            }
            1 -> {
                val context = host as PayTaipeiActivity
                val primaryText = context.getString(R.string.TPS_29)
                val primaryAction = CheckedChangeListener(result, 7)
                val secondaryAction = CheckedChangeListener(result, 8)
                val choiceAction = context.getString(R.string.TPS_75)

                val negativeAction = context.getString(R.string.TPS_51)
                context.showInputDialog(primaryText, message,
                    R.drawable.switch_blue,
                    primaryAction,
                    secondaryAction,
                    choiceAction,
                    negativeAction
                )
                true
            }

            else -> super.onJsConfirm(view, url, message, result)
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        when(mode){
            // Only mode 2 reacts, and there host is a ProgressBar. For example, newProgress 40
            // makes the bar visible at 40, while 100 hides it and still sets the progress to 100.
            2 -> {
                Log.v("Progress", newProgress.toString())
                val progressBar = host as ProgressBar
                if (newProgress < 100) {
                    progressBar.visibility = View.VISIBLE
                } else {
                    progressBar.visibility = View.GONE
                }
                progressBar.progress = newProgress
                super.onProgressChanged(view, newProgress)
            }
            else -> super.onProgressChanged(view, newProgress)
        }

    }
}
