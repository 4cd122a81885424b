/*
 * Gives the device's locale list with the default locale moved to the front.
 */
package localeutil

import androidx.core.os.LocaleListCompat

object AppLocales {
    @JvmStatic
    fun current(): LocaleListCompat = LocaleListCompat.getAdjustedDefault()
}
