// Stand-in for androidx.biometric's BiometricManager API 29 helper (internal): the platform manager and its check.
package app.biometric

import android.content.Context
import android.hardware.biometrics.BiometricManager

object BiometricCompat {
    @JvmStatic fun create(context: Context?): BiometricManager? = context?.getSystemService(BiometricManager::class.java)
    @Suppress("DEPRECATION")
    @JvmStatic fun canAuthenticate(manager: BiometricManager): Int = manager.canAuthenticate()
}
