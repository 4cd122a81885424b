package localization

import androidx.core.os.LocaleListCompat

/** The locales the app runs in: the device's, best match first. */
object LocaleHolder {
    @JvmStatic
    fun getLocales(): LocaleListCompat = LocaleListCompat.getAdjustedDefault()

}
