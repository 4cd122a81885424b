/*
 * Points the web view at the base URL with a fixed type list and no token.
 */
package gov.alvavo.card.service.forward

import android.content.Intent
import config.ApiUrls

object PromoStoreIntent : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("sendToken", false)
                .putExtra("url", "${ApiUrls.baseUrl}?type=44,45,46,47,48")
    }
}
