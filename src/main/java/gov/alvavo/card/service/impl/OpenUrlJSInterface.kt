package gov.alvavo.card.service.impl

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import app.log.Logger2

/**
 * Opens an address that the page hands over in the phone's browser or the app that handles it.
 */
@Keep
class OpenUrlJSInterface(private val activity: Activity) {

    @JavascriptInterface
    fun postMessage(url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Logger2.error(e)
        }
    }
}
