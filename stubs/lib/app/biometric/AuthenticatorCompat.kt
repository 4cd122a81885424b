// Stand-in for androidx.biometric's BiometricManager API 30 helper (internal).
package app.biometric

import android.hardware.biometrics.BiometricManager

object AuthenticatorCompat {
    @JvmStatic fun canAuthenticate(manager: BiometricManager, authenticators: Int): Int = manager.canAuthenticate(authenticators)
}
