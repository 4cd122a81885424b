package app.language

import java.util.Locale

/** The device's language code. */
class DeviceLanguageProvider {
    fun getLanguage(): String = Locale.getDefault().language
}
