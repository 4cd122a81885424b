/*
 * Builds the pay QR bundle from an access token and user. A null user throws NullPointerException.
 */
package app.service

import android.os.Bundle
import app.biometric.RequestSigner
import gov.alvavo.card.api.entity.my.User

object PayBundleFactory {
    fun create(accessToken: String, user: User?): Bundle = RequestSigner.buildPayQrBundle(accessToken, user!!)
}
