/*
 * Opens the password-reset web page inside a WebView, framed by a white app bar whose logo closes
 * the screen. The WebView is set up in a fixed order before loading: the cache and cookies are
 * cleared, form and password saving is off, and the app version is added to the user agent.
 * Navigation goes to UrlWebViewClient. The two public dialog fields are not assigned in this class
 * and are only dismissed in onDestroy.
 */
package gov.alvavo.card.activity.user

import android.app.Dialog
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import app.binding.WebViewLayoutBinding
import config.AppConfig
import app.webview.UrlWebViewClient
import com.kaopiz.kprogresshud.KProgressHUD
import gov.alvavo.card.R

/**
 * Forget Pwd Activity
 *
 * @see AppCompatActivity
 */
class ForgetPwdActivity : AppCompatActivity() {

    /**
     * May be null; onDestroy dismisses it only if it is still showing.
     */
    var progressHud: KProgressHUD? = null

    var loadingDialog: Dialog? = null

    private val binding: WebViewLayoutBinding by lazy {
        WebViewLayoutBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        // The title is left empty so only the logo shows in the app bar.
        title = ""
        binding.webContent.also { webContentBinding ->
            webContentBinding.appBar.setBackgroundColor(resources.getColor(R.color.colorWhite))
            (webContentBinding.logoView as ImageView).also {
                it.visibility = View.VISIBLE
                // The logo is also the close control: tapping it finishes the activity.
                it.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.taipei_pass_logo_v, null))
                it.setOnClickListener {
                    finish()
                }
            }
            webContentBinding.menuView.contentDescription = getString(R.string.menu_close)
        }

        binding.webView.also {
            // Passing true also deletes disk-cached files, so the reset page loads fresh.
            it.clearCache(true)
            it.settings.javaScriptEnabled = true
            // The WebView must not store the password or form input typed on this page.
            it.settings.savePassword = false
            it.settings.saveFormData = false
            val version: PackageInfo = packageManager.getPackageInfo(packageName, 0)

            // Pages receive the app version in the User-Agent header, for example "... /1.2.0"
            // when versionName is 1.2.0.
            it.settings.userAgentString = it.settings.userAgentString +  " TaipeiPassApp/" + version.versionName

            //移除cookie
            CookieManager.getInstance()?.removeAllCookie()
            //設定Web client
            it.webViewClient = UrlWebViewClient(this@ForgetPwdActivity, binding, 2)
            // Loading happens after the client is set, so the client handles navigation from the
            // first page onward.
            it.loadUrl(AppConfig.environment.baseUrl + "user/passReset")
        }
    }

    /**
     * Any dialog still showing is dismissed so its window does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressHud?.run{
            if (isShowing) {
                dismiss()
            }
        }
        loadingDialog?.run{
            if (isShowing) {
                dismiss()
            }
        }
    }
}
