// Stand-in for androidx.biometric's keyguard helpers (internal).
package app.biometric

import android.app.KeyguardManager
import android.content.Context

object KeyguardCompat {
    @JvmStatic fun getManager(context: Context?): KeyguardManager? = context?.getSystemService(KeyguardManager::class.java)
    /**
     * Returns isDeviceSecure, which tells whether a secure lock screen is set up, not whether the
     * device is locked now.
     */
    @JvmStatic fun isLocked(manager: KeyguardManager): Boolean = manager.isDeviceSecure
}
