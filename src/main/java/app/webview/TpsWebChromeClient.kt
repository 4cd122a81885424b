/*
 * Connects a TPSWebViewActivity's WebView to that activity for pop-up windows, geolocation
 * prompts, JavaScript alert and confirm dialogs, page titles and file choosers. Callbacks that
 * cannot be answered at once are stored on the activity: geolocationOrigin and geolocationCallback
 * while a location permission request is pending, and filePathCallback for a file chooser. From
 * there the activity completes them later. Pop-up windows open in a child WebView driven by
 * MultiModeWebViewClient in mode DEFAULT.
 */
package app.webview

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Message
import android.text.TextUtils
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.binding.WebPageBinding
import app.dialog.handlers.DismissListener
import logging.LoggerHolder
import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity

class TpsWebChromeClient(val activity : TPSWebViewActivity, val binding: WebPageBinding) : WebChromeClient() {

    companion object{
        /**
         * In MultiModeWebViewClient, 0x0 selects the branch that treats its host as a
         * TPSWebViewActivity.
         */
        const val  DEFAULT = 0x0
    }

    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        // The new WebView is added as a child of the opener. It is passed back through the
        // transport, and sendToTarget lets WebView load the pop-up into it. Returning true reports
        // that a window was created.
        val newWebView = WebView(activity)
        view!!.addView(newWebView)
        val transport = resultMsg!!.obj as WebView.WebViewTransport
        transport.webView = newWebView
        resultMsg.sendToTarget()
        newWebView.webViewClient = MultiModeWebViewClient(DEFAULT,activity)
        return true
    }

    /**
     * With the permission granted, the origin is allowed but not remembered. When a rationale
     * should be shown, the origin is denied without being remembered.
     */
    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback?) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            callback?.invoke(origin, true, false)
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // The request uses the activity's locationPermissionRequestCode. The origin and
            // callback are kept on the activity, and the page gets no answer until that stored
            // callback is invoked.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), activity.locationPermissionRequestCode)
            activity.geolocationOrigin = origin
            activity.geolocationCallback = callback
        } else {
            callback?.invoke(origin, false, false)
        }
    }

    /**
     * 接管JavaScript的Alert對話框
     */
    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        // Returning true tells WebView the app handles the alert. The page's script waits until
        // the JsResult held by the listener is confirmed or cancelled.
        activity.showEnterTextDialog(activity.getString(R.string.gl_string_attention), message,
                R.drawable.dialog_image_notice, CheckedChangeListener(result,
                2), activity.getString(R.string.ok))
        return true
    }

    /**
     * 接管JavaScript的Confirm對話框
     */
    override fun onJsConfirm(view: WebView?, s: String?, message: String, result: JsResult): Boolean {
        // Each of the two buttons gets its own listener on the same JsResult, with code 0 for the
        // first and 1 for the second.
        activity.showInputDialog(activity.getString(R.string.gl_string_attention), message,
                R.drawable.dialog_image_notice, CheckedChangeListener(result,
                0), CheckedChangeListener(result,
                1),
                activity.getString(R.string.ok), activity.getString(R.string.cance))
        return true
    }

    /**
     * 接管網頁標題，調整網頁中的title時，讓app的標題一同更動。
     */
    override fun onReceivedTitle(view: WebView, titleText: String) {
        super.onReceivedTitle(view, titleText)
        LoggerHolder.i()
        // The page title is used only while the activity has no titleText of its own, so a title
        // set beforehand is never overwritten.
        if (TextUtils.isEmpty(activity.titleText)) {
            activity.title = titleText
            binding.includedLayout.titleText.text = titleText
        }
    }

    /**
     * 接管 H5 input file標籤點選，先確認相機權限。
     */
    override fun onShowFileChooser(view: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, params: FileChooserParams?): Boolean {
        // The callback is stored before any dialog opens, so the activity can deliver the chosen
        // files later. Returning true means the app now owns that callback.
        activity.filePathCallback = filePathCallback
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                activity.showAttachmentDialog()
            } else {
                activity.captureLauncher.launch(Manifest.permission.CAMERA)
            }
        } else {
            // Without camera permission, a dialog explains why and offers ok and cancel buttons,
            // backed by ActivityClickListener code 5 and DismissListener code 13.
            activity.showInputDialog("",
                    activity.getString(R.string.err_permission_takephoto),
                    R.drawable.dialog_image_notice,
                    ActivityClickListener(activity, 5),
                    DismissListener(13),
                    activity.getString(R.string.ok), activity.getString(R.string.cance))
        }
        return true
    }
}
