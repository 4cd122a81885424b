/*
 * Handles WebView page events and link clicks in one of several modes chosen by the integer mType,
 * and treats mActivity as a different host type in each mode. Modes 0x0 and 0x1 send links to
 * outside apps, and mode 0x2 drives a PayTaipeiActivity through custom URL schemes and its loading
 * indicator. Mode 0x3, and any other value in shouldOverrideUrlLoading, runs a queue flow on a
 * QueueItState. That flow reports queue events as LocalBroadcastManager intents with fixed action
 * names, then resets the state's web view. Callers must pair each mode with the matching host
 * type, because each branch casts mActivity with `as` and a mismatch throws ClassCastException.
 */
package app.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.util.Log
import android.view.View
import android.webkit.CookieSyncManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import bus.EventBus2
import app.event.PassCompletedEvent
import logging.LoggerHolder
import app.queueit.QueueUrlHelper
import app.state.QueueItState
import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.activity.WebViewActivity
import gov.alvavo.card.activity.bill.PayTaipeiActivity
import gov.alvavo.card.mvp.presenter.DialogClickHandler
import gov.alvavo.card.service.forward.SupportType
import java.net.URI
import java.net.URISyntaxException

/**
 * Every override branches on mType. A callback with no branch for the current mode falls through
 * to the plain WebViewClient behaviour by calling super.
 */
class MultiModeWebViewClient(val mType: Int, val mActivity: Any) : WebViewClient() {
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        when (mType) {
            0x2 -> {
                // `request?.isForMainFrame != false` is also true when request is null, so a null
                // request with a non-null view hides the view too. Subresource failures go to
                // super.
                if (view != null && request?.isForMainFrame != false) {
                    // In mode 0x2 a failed main-frame load hides the WebView instead of showing
                    // the error page, and super is called otherwise.
                    view.visibility = View.GONE
                    view.invalidate()
                } else
                    super.onReceivedError(view, request, error)

                LoggerHolder.i()
            }
            0x3 -> {
                // This branch needs non-null request and error arguments, and `!!` throws
                // NullPointerException on either being null. The log line reads method, URL, error
                // code, then description.
                val url = request!!.url
                val method = request.method
                val reason = error!!.description
                val errorCode = error.errorCode
                Log.v("QueueActivity", "onReceivedError: " + String.format("%s %s: %s %s", method, url, errorCode, reason))
                super.onReceivedError(view, request, error)
            }
            else -> super.onReceivedError(view, request, error)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        when (mType) {
            0x2 -> {
                super.onPageFinished(view, url)
                LoggerHolder.i()
                // The `as` cast smart-casts mActivity, so the lines below can call
                // PayTaipeiActivity members directly.
                mActivity as PayTaipeiActivity
                mActivity.hideLoading()
                mActivity.title = view?.title
                // Matches "success" anywhere in the URL, including host, path or query. For
                // example, `…/pay?result=success` closes the activity once that page finishes
                // loading.
                if (url!!.contains("success")) mActivity.finish()
            }
            0x3 -> {
                super.onPageFinished(view, url)
                // Asks the cookie manager to write the cookies it holds to storage after each
                // finished queue page.
                CookieSyncManager.getInstance().sync()
            }
            else -> {
                super.onPageFinished(view, url)
            }
        }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        when(mType){
            0x3 -> {
                // Logs method, URL, HTTP status and reason phrase, and then lets the default
                // handler run.
                val url = request!!.url
                val method = request.method
                val reason = errorResponse!!.reasonPhrase
                val statusCode = errorResponse.statusCode
                Log.v("QueueActivity", "onReceivedHttpError: " + String.format("%s %s: %s %s", method, url, statusCode, reason))

                super.onReceivedHttpError(view, request, errorResponse)
            }
            else -> super.onReceivedHttpError(view, request,errorResponse)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (mType) {
            0x2 -> {
                super.onPageStarted(view, url, favicon)
                LoggerHolder.i()
                (mActivity as PayTaipeiActivity).showLoading()
            }
            else -> {
                super.onPageStarted(view, url, favicon)

            }
        }
    }


    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        when (mType) {
            0x3 -> {
                // cancel() stops the load instead of proceeding past the certificate error.
                // Listeners then get an "on-queue-error" broadcast whose message carries the
                // primary error constant.
                handler!!.cancel()

                val state = mActivity as QueueItState
                val eventSender = state.eventSender
                val intent = Intent("on-queue-error")
                intent.putExtra("error-message", "SslError, code: ${error!!.primaryError}")
                LocalBroadcastManager.getInstance(eventSender.activity).sendBroadcast(intent)
                state.reset(state.mWebView)
            }
            else -> super.onReceivedSslError(view, handler, error)
        }
    }

    /**
     * Returning true means the WebView does not load the URL itself, and false lets it load
     * normally. Only the noted branches return false.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        when (mType) {
            0x0 -> {
                // Mode 0x0 consumes every URL. The ticket-update scheme posts an event, and
                // anything else goes to an ACTION_VIEW intent.
                if (url!!.startsWith("notification://my.ticket.update")) {
                    LoggerHolder.i()
                    EventBus2.post(PassCompletedEvent())
                } else {
                    val intent2 = Intent(Intent.ACTION_VIEW)
                    intent2.data = Uri.parse(url)
                    (mActivity as TPSWebViewActivity).startActivity(intent2)
                }

                return true
            }

            0x1 -> {
                val intent2 = Intent(Intent.ACTION_VIEW)
                intent2.data = Uri.parse(url!!)
                (mActivity as WebViewActivity).startActivity(intent2)

                return true
            }

            0x2 -> {
                LoggerHolder.i()
                // In mode 0x2 a null URL is left to the WebView.
                if (url == null) return false
                mActivity as PayTaipeiActivity
                val result = url.startsWith("intent://")
                if (result) {
                    val context: Context = view!!.context
                    val intent: Intent
                    try {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        view.stopLoading()
                        val packageManager = context.packageManager
                        val info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                        if (info != null) {
                            // URI permission grants are never passed on from web content
                            if ((intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION) == 0 && (intent.flags and Intent.FLAG_GRANT_WRITE_URI_PERMISSION) == 0) {
                                mActivity.startActivity(intent)
                            }
                        } else {
                            return false
                        }
                    } catch (ex: URISyntaxException) {
                        return false
                    }
                } else if (url.startsWith("native://")) {
                    view?.stopLoading()
                    val params = mActivity.splitQuery(URI(url))
                    var id: String? = null
                    if (params["target"] != null) id = params["target"]?.get(0)
                    val intent = mActivity.forwardObjectCollection.handleNativeUrl(url, type = SupportType.WEBVIEW)
                    if (intent != null) {
                        mActivity.startActivity(intent)
                        mActivity.finish()
                    }

                    // True is returned whether or not a native intent was started.
                    return true
                } else {
                    if (url.startsWith("viewclose://")) {
                        mActivity.finish()
                    } else if (url.startsWith("except://")) {

                        // The dialog is shown only while the activity is not finishing, and any
                        // exception from showing it is swallowed.
                        if (!mActivity.isFinishing) {
                            try {
                                mActivity.showEnterTextDialog(mActivity.getString(R.string.gl_string_attention), mActivity.getString(R.string.credit_card_expection),
                                    R.drawable.dialog_image_notice, DialogClickHandler(4, mActivity),
                                    mActivity.getString(R.string.ok))


                            } catch (throwable: Exception) {
                            }
                        }
                    } else if (url.startsWith("tel:")) {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        // Without a dialer the tap does nothing. resolveActivity is not asked, as
                        // it finds no dialer for an app that declares no package queries.
                        try {
                            mActivity.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                        }
                    } else if (url.startsWith("http") || url.startsWith("file")) {
                        // `startsWith("http")` also matches https, and "file" matches file URLs.
                        // Returning false lets the WebView load them.
                        return false
                    } else {
                        try {
                            val v = Intent(Intent.ACTION_VIEW)
                            v.data = Uri.parse(url)
                            // When no app resolves the custom-scheme intent, a toast is shown and
                            // the URL is still consumed.
                            if (v.resolveActivity(mActivity.packageManager) != null) {
                                if ((v.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION) == 0 && (v.flags and Intent.FLAG_GRANT_WRITE_URI_PERMISSION) == 0) {
                                    mActivity.startActivity(v)
                                }
                            } else {
                                Toast.makeText(mActivity, mActivity.resources.getString(R.string.txv_be_happy_find_app_invalid), Toast.LENGTH_SHORT).show()
                            }
                        } catch (throwable: Exception) {
                            throwable.printStackTrace()
                        }
                    }
                }

                // Every mode 0x2 path that did not return earlier consumes the URL.
                return true
            }

            else -> {
                // This branch serves mode 0x3 and any mType other than 0x0–0x2, so mActivity must
                // be a QueueItState here.
                val state = mActivity as QueueItState
                val engine = state.engine
                val webView = state.mWebView
                Log.v("QueueITEngine", "URI loading: $url")
                var targetUrl = Uri.parse(url!!)
                val eventSender = state.eventSender
                // Only http and https URLs go through the queue logic. A path starting with
                // /what-is-this.html skips every inner step and falls through to the final `return
                // true`, so it is neither loaded nor opened.
                if (targetUrl.scheme != null && (targetUrl.scheme == "http" || targetUrl.scheme == "https")) {
                    if (!targetUrl.path!!.startsWith("/what-is-this.html")) {
                        val host = targetUrl.host
                        val queueHost = engine.queueUrl.host
                        // queueIt is an exact, case-sensitive host match against the engine's
                        // queue URL. For example, a target host "q.example.com" against a queue
                        // host "q.example.com" gives true.
                        val queueIt: Boolean = host != null && queueHost != null && queueHost == host

                        if (queueIt) {
                            // An intercepted queue URL is rewritten with the engine's
                            // interceptKey. The rewritten URL is reported in the broadcast below
                            // and then loaded into the state's web view.
                            val intercepted = QueueUrlHelper.isQueueUrl(targetUrl, engine.interceptKey)
                            if (intercepted) {
                                targetUrl = QueueUrlHelper.rewriteUri(targetUrl, engine.interceptKey)
                                Log.v("QueueITEngine", "URL intercepting: $targetUrl")
                            }

                            // "on-changed-queue-url" is broadcast for every queue-host URL,
                            // whether or not it was intercepted.
                            val intent: Intent = Intent("on-changed-queue-url")
                            intent.putExtra("url", targetUrl.toString())
                            LocalBroadcastManager.getInstance(eventSender.activity).sendBroadcast(intent)

                            if (intercepted) {
                                webView.loadUrl(targetUrl.toString())
                                return true
                            }
                        }

                        val sameTarget =
                                targetUrl.host!!.equals(engine.targetUrl.host, ignoreCase = true)
                                        && targetUrl.path == engine.targetUrl.path
                        if (sameTarget) {
                            val queueToken = targetUrl.getQueryParameter("queueittoken")

                            val intent: Intent = Intent("on-queue-passed")
                            intent.putExtra("queue-it-token", queueToken)
                            LocalBroadcastManager.getInstance(eventSender.activity).sendBroadcast(intent)

                            state.reset(state.mWebView)
                        } else {
                            // A queue-host page that is not the target loads in the WebView. Any
                            // other host is opened by an outside app.
                            if (queueIt) return false
                            val intent = Intent(Intent.ACTION_VIEW, targetUrl)
                            webView.context.startActivity(intent)
                        }
                    }
                } else if (targetUrl.scheme == "queueit" && targetUrl.host == "close") {
                    val intent: Intent = Intent("on-webview-close")
                    LocalBroadcastManager.getInstance(eventSender.activity).sendBroadcast(intent)
                    state.reset(state.mWebView)
                } else if (targetUrl.scheme == "queueit" && targetUrl.host == "restartSession") {
                    val intent: Intent = Intent("on-session-restart")
                    LocalBroadcastManager.getInstance(eventSender.activity).sendBroadcast(intent)
                    state.reset(state.mWebView)
                } else {
                    // Any scheme other than http, https and the two queueit hosts is handed to an
                    // outside app through ACTION_VIEW.
                    val intent = Intent(Intent.ACTION_VIEW, targetUrl)
                    webView.context.startActivity(intent)
                }
            }
        }

        // Reached only from the queue branch, which returns true here unless it returned earlier.
        return true
    }
}
