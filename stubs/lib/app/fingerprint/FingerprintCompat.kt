// Stand-in for androidx.biometric's fingerprint manager helper (internal).
package app.fingerprint

import android.content.Context
import android.hardware.fingerprint.FingerprintManager

@Suppress("DEPRECATION")
class FingerprintCompat(@JvmField val context: Context?) {
    companion object {
        @JvmStatic fun getManager(context: Context?): FingerprintManager? = context?.getSystemService(FingerprintManager::class.java)
    }
}
