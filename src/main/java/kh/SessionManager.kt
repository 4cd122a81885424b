package kh

import app.biometric.RequestSigner

object SessionManager {
    val session: RequestSigner get() = RequestSigner
}
