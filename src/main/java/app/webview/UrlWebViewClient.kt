/*
 * Intercepts navigation and page-load events for three web screens, chosen by mode. Mode 0 serves
 * TPSWebViewActivity with a WebPageBinding, mode 1 serves WebViewActivity with a WebPageBinding,
 * and any other mode serves ForgetPwdActivity with a WebViewLayoutBinding. Each callback casts
 * host and binding to the types its mode expects, so a mismatched pair throws at the first cast.
 * Page start shows the host's loading UI, and page finish hides it and updates the title. URL
 * checks decide whether a link loads in the WebView or goes to another app, another screen or the
 * event bus.
 */
package app.webview

import app.binding.WebPageBinding
import app.binding.WebViewLayoutBinding
import app.log.Logger2
import app.event.PassCompletedEvent
import app.util.AppUtils
import bus.EventBus2
import app.strings.ConfigStrings
import app.listeners.BaseActivity
import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.activity.WebViewActivity
import gov.alvavo.card.activity.user.ForgetPwdActivity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.URISyntaxException
import java.net.URLDecoder
import app.dialog.MessageDialogBuilder
import app.ui.DialogClickListener

class UrlWebViewClient(
    val host:androidx.appcompat.app.AppCompatActivity,
    val binding: androidx.viewbinding.ViewBinding,
    val mode:Int
): WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return when(mode){
            1 -> {
                // Handle URL
                var result = false
                if (url!!.startsWith("intent://", false)) {
                    try {
                        val context = view!!.context
                        // Adding CATEGORY_BROWSABLE and clearing component and selector means the
                        // parsed intent can reach only activities that accept browsable implicit
                        // intents, not a class named inside the URL.
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        view.stopLoading()
                        val packageManager = context.packageManager
                        val info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                        if (info != null) {
                            // An intent that asks for URI read or write grants is not started, but
                            // it still counts as handled, so the WebView does not load it either.
                            if ((intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION) == 0 && (intent.flags and Intent.FLAG_GRANT_WRITE_URI_PERMISSION) == 0) {
                                context.startActivity(intent)
                            }
                            result = true
                        }
                    } catch (e: URISyntaxException) {
                    }
                }
                result
            }
            else -> super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest
    ): Boolean {
        return when(mode){
            0 -> {
                val context = host as TPSWebViewActivity
                val url = request.url.toString()
                Logger2.i()
                // Prefixes are checked in order and the first match wins. Returning true keeps the
                // URL out of the WebView; returning false lets it load there.
                var isOverride = false
                // intent://
                if (url.startsWith("intent://", false)) {
                    try {
                        val activity = view!!.context
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        view.stopLoading()
                        val packageManager = activity.packageManager
                        val info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                        if (info != null) {
                            isOverride = true
                            if ((intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0
                                || (intent.flags and Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0
                            ) {
                                return isOverride
                            }
                            context.startActivity(intent)
                        }
                    } catch (e: URISyntaxException) {
                        // A malformed intent URI returns false, so WebView handles the URL itself.
                        return false
                    }
                    // notification://my.ticket.update
                } else if (url.startsWith("notification://my.ticket.update", false)) {
                    isOverride = true
                    Logger2.i()
                    // The ticket-update link never navigates. It is turned into a
                    // PassCompletedEvent for subscribers on EventBus2.
                    EventBus2.instance.post(PassCompletedEvent())
                } else if (url.startsWith("native://", false)) {
                    view?.stopLoading()
                    context.openNativeUrl(url)
                    return true
                    // 對應 Native viewclose://
                } else if (url.startsWith("viewclose://", false)) {
                    isOverride = true
                    context.finish()
                } else if (url.startsWith("except://", false)) {
                    isOverride = true
                    if (!context.isFinishing) {
                        try {
                            context.showEnterTextDialog(
                                context.getString(R.string.TPS_29),
                                context.getString(R.string.TPS_28),
                                R.drawable.switch_blue,
                                ActivityClickListener(context, 3),
                                context.getString(R.string.TPS_75)
                            )
                        } catch (e: Exception) {
                        }

                    }
                } else if (url.startsWith(ConfigStrings.get(1283494412689686829L), false)) {
                    // This prefix is checked after the custom schemes but before the http/file
                    // branch, so matching web links open a fresh TPSWebViewActivity instead of
                    // loading here.
                    isOverride = true
                    val uri = Uri.parse(url)
                    val intent = Intent(context, TPSWebViewActivity::class.java)
                    // For example, a link carrying gic_id=A&custom_id=B yields the second config
                    // string followed by ?gic_id=A&custom_id=B. A missing parameter is
                    // concatenated as the text null.
                    val nextUrl =
                        (ConfigStrings.get(1283494910905893165L) + "?gic_id=" + uri.getQueryParameter("gic_id")
                                + "&custom_id=" + uri.getQueryParameter("custom_id"))
                    intent.putExtra("url", nextUrl)
                    intent.putExtra("toolbarSetting", context.defaultToolbarSetting)
                    // The new screen gets the current toolbar setting and the pass flag, and this
                    // activity then finishes.
                    intent.putExtra("pass", true)
                    context.startActivity(intent)
                    context.finish()
                } else if (url.startsWith("tel:", false)) {
                    isOverride = true
                    val intent2 = Intent()
                    intent2.action = Intent.ACTION_VIEW
                    val uriStr = Uri.parse(url)
                    intent2.data = uriStr
                    context.startActivity(intent2)
                } else if (url.startsWith("http", false) || url.startsWith("file", false)) {
                    //false
                } else {
                    // Any other scheme is consumed even when no app can open it; in that case a
                    // short toast is shown. Exceptions from parsing or launching are only printed.
                    isOverride = true
                    // Otherwise allow the OS to handle
                    try {
                        val launchBrowser = Intent(Intent.ACTION_VIEW)
                        launchBrowser.data = Uri.parse(url)

                        if (launchBrowser.resolveActivity(context.packageManager) != null) {
                            if ((launchBrowser.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0
                                || (launchBrowser.flags and Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0
                            ) {
                                return isOverride
                            }
                            context.startActivity(launchBrowser)
                        } else {
                            Toast.makeText(
                                context,
                                context.getString(R.string.TPS_02),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                isOverride
            }
            else -> super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?){
        when(mode){
            0 -> {
                // url is forced non-null here, so a null URL in mode 0 throws before loading is
                // hidden.
                super.onPageFinished(view, url!!)
                val activity = host as TPSWebViewActivity

                activity.hideLoading()

                try {
                    val uri = Uri.parse(url)
                    val queryParameterNames = uri.queryParameterNames
                    // More than 50 distinct query names throws, and the catch below swallows it,
                    // so such a page simply keeps its current title.
                    if (queryParameterNames.size > 50) { // Define a max limit
                        Logger2.error()
                        throw RuntimeException("Too many query parameters, potential DoS risk.")
                    }
                    // For example, a page loaded with ?set_native_title=Pay sets both the activity
                    // title and the toolbar text to Pay.
                    if (queryParameterNames.contains("set_native_title")){
                        val callType = uri.getQueryParameter("set_native_title")
                        activity.title = callType
                        (binding as WebPageBinding).includedLayout.titleText.text = callType
                    }
                } catch (e: Exception) {
                }
            }
            1 -> {
                super.onPageFinished(view, url)
                val activity = host as WebViewActivity
                // Mode 1 falls back to the document's title only when the activity has no
                // pageTitle of its own, so a preset title is not overwritten.
                if (TextUtils.isEmpty(activity.pageTitle)) {
                    activity.title = view?.title
                    (binding as WebPageBinding).includedLayout.titleText.text = view?.title
                }
                activity.hideLoading()
            }
            else -> {
                // Other modes close the progress HUD opened in onPageStarted, ignoring any
                // failure, then show the page's title in the activity and the toolbar.
                val activity = host as ForgetPwdActivity
                super.onPageFinished(view, url)
                Logger2.i()
                try {
                    activity.progressHud?.dismiss()
                } catch (e: Exception) {
                }
                activity.title = view?.title
                (binding as WebViewLayoutBinding).webContent.titleText.text = view?.title
                // A URL ending in success triggers a non-cancelable dialog with the
                // reset_password_apply_success message. Its only button uses DialogClickListener
                // code 1, and the dialog is stored in activity.loadingDialog.
                if (url!!.endsWith("success", false)) {
                    // 跳個警告視窗
                    val dialogBuilder = MessageDialogBuilder(activity).apply {
                        setTitleResId(R.string.dialog_basic_warn_title)
                        setMessageResId(R.string.reset_password_apply_success)
                        this.cancelable = false
                        setIcon(R.drawable.alert)
                        // Add button
                        setSecondaryButton(
                            activity.getString(R.string.TPS_75),
                            DialogClickListener(activity, 1)
                        )
                    }
                    val loadingDialog = dialogBuilder.createDialog()
                    activity.loadingDialog = loadingDialog
                    loadingDialog?.show()
                }
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when(mode){
            // Mode 0 skips super and only shows the activity's loading view; mode 1 does the same
            // after calling super. Each show here pairs with hideLoading in onPageFinished.
            0-> {
                Logger2.i()
                (host as TPSWebViewActivity).showLoading()
            }
            1 -> {
                super.onPageStarted(view, url, favicon)
                Logger2.i()
                (host as WebViewActivity).showLoading()
            }
            else -> {
                super.onPageStarted(view, url, favicon)
                Logger2.i()
                val activity = host as ForgetPwdActivity
                // A HUD still showing from a previous load is dismissed before a new one replaces
                // it, so stacked loads do not leave an orphan HUD visible.
                if (activity.progressHud != null && activity.progressHud!!.isShowing) activity.progressHud?.dismiss()
                try {
                    activity.progressHud = AppUtils.createProgressHud(activity)
                    activity.progressHud?.apply {
                        // The user cannot cancel the HUD, so it stays until onPageFinished
                        // dismisses it. If creating or showing it throws, the load continues
                        // without it.
                        setCancellable(false)
                        setOnCancelListener(null)
                    }
                    if (activity.progressHud != null && !activity.progressHud!!.isShowing) activity.progressHud?.show()
                } catch (e: Exception) {
                    // Don't show loading UI
                }
            }
        }

    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        webResourceError: WebResourceError?
    ) {
        when(mode){
            0 -> {
                // Mode 0 reports every error that has a non-null view to Crashlytics, subresource
                // failures included, as a RuntimeException carrying the error code and
                // description. The page itself is left unchanged.
                if (view != null) {
                    // 連結失敗要做的動作
                    if (webResourceError != null) {
                        FirebaseCrashlytics.getInstance().recordException(RuntimeException("webview error:" + webResourceError.errorCode.toString() + " ,description:" + webResourceError.description))
                    }
                    val activity = host as TPSWebViewActivity
                }else {
                    super.onReceivedError(view, request, webResourceError)
                }
                Logger2.error()
            }
            1 -> {
                // Mode 1 hides the WebView only when the failing request is for the main frame, so
                // a broken image or script leaves the page visible. invalidate then asks for a
                // redraw with the view gone.
                if (view != null && request?.isForMainFrame == true) {
                    // 連結失敗要做的動作
                    val activity = host as WebViewActivity
                    view.visibility = View.GONE
                    view.invalidate()
                }
                else {
                    super.onReceivedError(view, request, webResourceError)
                }
                Logger2.i()
            }
            else -> super.onReceivedError(view, request, webResourceError)
        }
    }
}
