/*
 * Points the web view at the promo-area URL and asks it to send the token.
 */
package gov.alvavo.card.service.forward

import android.content.Intent
import config.ApiUrls

object PromoAreaIntent : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("sendToken", true)
                .putExtra("url", ApiUrls.promoAreaUrl)
    }
}
