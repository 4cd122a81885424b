// Stand-in for androidx.biometric's prompt callback handler (internal): forwards authentication results.
package app.biometric

import androidx.biometric.BiometricPrompt

open class BiometricHandler(@JvmField val callback: BiometricPrompt.AuthenticationCallback?) {
    fun onError(code: Int, message: CharSequence) { callback?.onAuthenticationError(code, message) }
    fun onFailed() { callback?.onAuthenticationFailed() }
}
