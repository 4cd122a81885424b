// Stand-in for androidx.biometric's package-manager helper (internal).
package app.biometric

import android.content.pm.PackageManager

object FeatureCompat {
    @JvmStatic fun hasFingerprint(packageManager: PackageManager): Boolean = packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
}
