// Stand-in for Google Pay's passes client (play-services-pay is not served): saves a pass JWT through the Wallet save link.
package pay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi

class PayPassClient(
    val context: Activity,
    val host: Activity,
    val api: Any?,
    val options: Api.ApiOptions.NoOptions,
    val settings: GoogleApi.Settings
) {
    fun savePassesJwt(jwt: String, activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://pay.google.com/gp/v/save/$jwt")))
    }

    fun savePass(jwt: String, activity: Activity) = savePassesJwt(jwt, activity)

    fun savePassJwt(jwt: String, activity: Activity) = savePassesJwt(jwt, activity)
}
