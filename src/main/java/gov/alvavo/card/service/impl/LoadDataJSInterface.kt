/*
 * Page script asks for a stored slot by key. The JSON record saved under "web" plus the key is
 * parsed into EncryptedData, and only its encryptData field is passed back through the page's
 * loadData function. A missing, empty or unparsable record yields an empty string, so the page
 * always gets exactly one callback.
 */
package gov.alvavo.card.service.impl

import android.content.SharedPreferences
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.Keep
import app.formdata.EncryptedData
import app.log.Logger2
import app.web.WebPages

@Keep
class LoadDataJSInterface(private val webView: WebView, private val sharedPreferences: SharedPreferences) {

    /**
     * Loads your saved encrypted data from the device.
     */
    @JavascriptInterface
    fun postMessage(dataKey: String) {
        Logger2.i()
        val encryptedDataString: String? = sharedPreferences.getString("web$dataKey", "")

        when {
            // With a "" default, a missing key arrives as "" and takes the next branch. This
            // branch only covers the nullable type.
            encryptedDataString == null -> {
                WebPages.callJs(webView, "loadData", "")
                return
            }

            encryptedDataString.isEmpty() -> {
                WebPages.callJs(webView, "loadData", "")
                return
            }
        }

        try {
            val encryptedData = EncryptedData.gson.fromJson(encryptedDataString, EncryptedData::class.java)
            Logger2.i()
            // No decryption happens here. The page receives the stored encrypted field as it was
            // saved.
            WebPages.callJs(webView, "loadData", encryptedData.encryptData)
        } catch (e: Exception) {
            e.printStackTrace()
            WebPages.callJs(webView, "loadData", "")
        }
    }

}
