/*
 * Stores the chosen language on the properties model held by propertiesModelStore and reads it
 * back from there, using DeviceLanguageProvider when none is stored.
 */
package app.language

import app.languageapi.LanguageHolder
import com.onesignal.user.internal.properties.PropertiesModel
import com.onesignal.user.internal.properties.PropertiesModelStore

class LanguageManager(
    private val propertiesModelStore: PropertiesModelStore
): LanguageHolder {

    /**
     * Created once per manager and consulted only when the stored language is null.
     */
    private var deviceLanguageProvider = DeviceLanguageProvider()

    override fun setLanguage(value: String) {
        propertiesModelStore.model.language = value
    }

    // Falls back to the device language when no language has been stored
    override fun getLanguage(): String {
        return propertiesModelStore.model.language
            ?: deviceLanguageProvider.getLanguage()
    }
}
