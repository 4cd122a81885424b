/*
 * Returns the device's locale list, default locale first, for Java callers.
 */
package localization

import androidx.core.os.LocaleListCompat

object LocaleDelegate {
    @JvmStatic fun getApplicationLocales(): LocaleListCompat = LocaleListCompat.getAdjustedDefault()
}
