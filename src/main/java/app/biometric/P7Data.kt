/*
 * Holds content to sign, with its reply URL and user and session ids.
 */
package app.biometric

data class P7Data(
    var content: String,
    val url: String?,
    val userId: String?,
    val sessionId: String?
) {
    val otpUserId get() = userId
}
