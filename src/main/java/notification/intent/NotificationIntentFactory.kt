/*
 * Turns an FCM payload into an OpenAction for the notification. PayloadParser reads the payload's
 * URI and its open-app flag. A browser intent is built only when that URI is present.
 */
package notification.intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.onesignal.common.AndroidUtils
import org.json.JSONException
import org.json.JSONObject

object NotificationIntentFactory {
    private fun openBrowserIntent(
        uri: Uri?
    ): Intent? {
        // A missing URI gives a null intent instead of a browser launch.
        return if (uri != null)
            AndroidUtils.openURLInBrowserIntent(uri)
        else
            null
    }
    
    @Throws(JSONException::class)
    fun create(context: Context, fcmPayload: JSONObject): OpenAction {
        val parser = PayloadParser(context, fcmPayload)
        return OpenAction(
            context,
            openBrowserIntent(parser.uri),
            parser.shouldOpenApp
        )
    }
}
