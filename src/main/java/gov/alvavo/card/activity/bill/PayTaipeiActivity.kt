/*
 * Hosts a payment page in a WebView. onCreate clears the WebView cache and all cookies, enables
 * JavaScript and DOM storage, and exposes OpenUrlJSInterface to page scripts. It appends the app
 * version to the user agent, then loads one of two encoded base addresses followed by the
 * "parameter" extra, choosing between them by the "payQr" extra. A NativeRouter is created with
 * the shared preferences and exposed through forwardObjectCollection. splitQuery turns a URI's
 * query into a map from names to values.
 */
package gov.alvavo.card.activity.bill

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import common.UrlUtils
import app.listeners.BaseActivity
import databinding.PayTaipeiBinding
import gov.alvavo.card.service.impl.OpenUrlJSInterface
import log.Logs
import reporting.Reporters
import app.deeplink.NativeActionRouter as NativeRouter
import strings.StringDecoder
import app.webview.HostWebChromeClient as AppWebChromeClient
import app.webview.MultiModeWebViewClient as AppWebViewClient

class PayTaipeiActivity : BaseActivity() {

    val binding: PayTaipeiBinding by lazy(LazyThreadSafetyMode.NONE) {
        PayTaipeiBinding.inflate(layoutInflater)
    }

    /**
     * Null until onCreate reaches the component branch.
     */
    var nativeRouter: NativeRouter? = null

    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        if(applicationInstance.component == null) {
            restartApp()
        } else {
            val component = applicationInstance.component!!
            sharedPreferences = component.appComponent.sharedPreferencesProvider.get() as SharedPreferences
            binding.run {
                // The title is hidden, and iconView is shown and closes the screen on tap.
                includedLayout.titleView.visibility = View.GONE
                iconView.visibility = View.VISIBLE
                iconView.setOnClickListener {
                    finish()
                }
                webView.run {
                    // CookieManager is process-wide, so removing all cookies here also affects
                    // every other WebView in the app.
                    clearCache(true)
                    with(settings) {
                        domStorageEnabled = true
                        javaScriptEnabled = true
                        savePassword = false
                        saveFormData = false
                    }
                    // Page scripts reach this object under the name openUrl.
                    addJavascriptInterface(OpenUrlJSInterface(this@PayTaipeiActivity), "openUrl")
                    val packageInfo = packageManager.getPackageInfo(packageName, 0)
                    // The default agent is kept, with " TaipeiPassApp/" and the installed
                    // versionName appended.
                    settings.userAgentString = settings.userAgentString + " TaipeiPassApp/" + packageInfo.versionName
                    CookieManager.getInstance().removeAllCookie()

                    // intent and extras are asserted non-null, so a launch without extras throws
                    // here; a missing "parameter" loads the base address alone.
                    val params = intent!!.extras!!.getString("parameter", "")
                    Reporters.bundleReporter.report(intent!!.extras!!, "billParameter")
                    val payQr = intent!!.extras!!.getBoolean("payQr", false)
                    nativeRouter = NativeRouter(this@PayTaipeiActivity, sharedPreferences)
                    webViewClient = AppWebViewClient(2, this@PayTaipeiActivity)
                    webChromeClient = AppWebChromeClient(this@PayTaipeiActivity, 1)
                    // A false or missing payQr picks the second base address; params is appended
                    // as raw text before UrlUtils.format runs.
                    if(payQr) {
                        loadUrl(UrlUtils.format(StringDecoder.decode(1283497152878821677L) + params))
                        hideLoading()
                        Logs.logger.debug(StringDecoder.decode(1283497152878821677L))
                    } else {
                        loadUrl(UrlUtils.format(StringDecoder.decode(1283492892271264045L) + params))
                        hideLoading()
                        Logs.logger.debug(StringDecoder.decode(1283492892271264045L))
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        showLoading()
    }

    /**
     * Throws NullPointerException if onCreate took the restart path or has not run yet.
     */
    val forwardObjectCollection: NativeRouter get() = nativeRouter!!

    /** The query of uri as name to values, decoded; a name without "=" gets an empty value. */
    fun splitQuery(uri: java.net.URI): Map<String, List<String>> {
        val params = LinkedHashMap<String, MutableList<String>>()
        // Pairs are split on every "&", and empty pairs from doubled or trailing "&" are dropped;
        // a null rawQuery gives an empty map. Example: a=1&a=2&b gives a→[1,2] and b→[""].
        uri.rawQuery?.split("&")?.filter { it.isNotEmpty() }?.forEach { pair ->
            val at = pair.indexOf('=')
            // Only the first "=" splits the pair, so later ones stay in the value; names and
            // values are URL-decoded as UTF-8, which turns "+" into a space.
            val name = java.net.URLDecoder.decode(if (at < 0) pair else pair.substring(0, at), "UTF-8")
            val value = if (at < 0) "" else java.net.URLDecoder.decode(pair.substring(at + 1), "UTF-8")
            // LinkedHashMap keeps names in first-seen order, and a repeated name collects its
            // values in order.
            params.getOrPut(name) { ArrayList() }.add(value)
        }
        return params
    }
}
