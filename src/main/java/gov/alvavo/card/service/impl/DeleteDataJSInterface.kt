/*
 * Lets page script remove a stored slot, kept in preferences under "web" plus the key, and reports
 * the outcome through the page's deleteData function as "true" or "false".
 */
package gov.alvavo.card.service.impl

import android.content.SharedPreferences
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.Keep
import app.log.Logger2
import app.web.WebPages

/**
 * Deletes a slot. The slot data will no longer be available upon deletion.
 */
@Keep
class DeleteDataJSInterface (private val webView: WebView, private val sharedPreferences: SharedPreferences) {

    @JavascriptInterface
    fun postMessage(dataKey: String) {
        Logger2.i()
        try {
            // apply commits asynchronously, so "true" covers the in-memory removal only. Removing
            // an absent key also reports "true".
            sharedPreferences.edit().remove("web$dataKey").apply()
            WebPages.callJs(webView, "deleteData", "true")
        } catch (e: Exception) {
            e.printStackTrace()
            WebPages.callJs(webView, "deleteData", "false")
        }
    }
}
