/*
 * Shows a page in a WebView, taking the URL and optional title from the intent's extras. Before
 * loading, it turns on hardware layering, clears and disables the cache, and allows JavaScript and
 * multiple windows. It stops passwords and form data from being saved, adds the app version to the
 * user agent and removes all cookies. Back walks the page history before leaving, and finish plays
 * a slide animation.
 */
package gov.alvavo.card.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import app.listeners.BaseActivity
import app.webview.ActivityBindingFactory
import app.webview.HostWebChromeClient
import app.webview.UrlWebViewClient
import common.UrlUtils
import app.binding.WebPageBinding
import gov.alvavo.card.R
import app.click.ActionClickListener

class WebViewActivity : BaseActivity() {

    companion object {
        const val defaultCode = 0
    }

    var pageTitle: String? = null
    private val bindingHolder = lazy(LazyThreadSafetyMode.NONE, ActivityBindingFactory(this, 7))

    val binding: WebPageBinding
        get() = bindingHolder.value as WebPageBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.includedLayout.cardView.run {
            visibility = View.VISIBLE
            setOnClickListener(ActionClickListener(19, this@WebViewActivity))
        }
        binding.webView.run {
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            clearCache(true)
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.setSupportMultipleWindows(true)
            settings.javaScriptEnabled = true
            settings.savePassword = false
            settings.saveFormData = false
            // versionName is appended after the existing user agent, so version "1.2" ends the
            // string with "/1.2".
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            settings.userAgentString =
                settings.userAgentString + " TaipeiPassApp/${packageInfo.versionName}"
            // CookieManager is a process-wide singleton, so this removes cookies for every WebView
            // in the app.
            CookieManager.getInstance().removeAllCookie()
        }
        // extras
        val url = UrlUtils.prepareUrl(intent!!.extras!!.getString("url", ""))
        pageTitle = intent!!.extras!!.getString("title", "")
        // A missing or empty title leaves the activity's default title in place.
        if (pageTitle != null && pageTitle!!.isNotEmpty()) {
            title = pageTitle
            binding.includedLayout.titleView.text = pageTitle
        }

        binding.run {
            webView.webChromeClient = HostWebChromeClient(this@WebViewActivity, 0)
            // This client gets the binding as well as the activity.
            webView.webViewClient = UrlWebViewClient(this@WebViewActivity, this, 1)
            webView.loadUrl(url)
        }
        hideLoading()
    }

    override fun onBackPressed() {
        when {
            // Back first steps through the WebView's history, and only at the first page does it
            // finish with the transition.
            binding.webView.canGoBack() -> binding.webView.goBack()
            else -> finishAfterTransition()
        }
    }

    override fun finish() {
        super.finish()
        binding.webView.clearCache(true)
        // Called right after finish, so the slide animation applies to this activity's exit.
        overridePendingTransition(R.anim.webview_slide_in_bottom, R.anim.webview_slide_out_bottom)
    }

    override fun onDestroy() {
        super.onDestroy()
        showLoading()
    }

}
