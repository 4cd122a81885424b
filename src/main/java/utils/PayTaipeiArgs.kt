/*
 * Builds the PayTaipei QR argument bundle from an access token and a user through RequestSigner.
 */
package utils

import android.os.Bundle
import app.biometric.RequestSigner
import gov.alvavo.card.api.entity.my.User

object PayTaipeiArgs {
    @JvmStatic
    fun createBundle(accessToken: String, user: User): Bundle = RequestSigner.buildPayQrBundle(accessToken, user)
}
