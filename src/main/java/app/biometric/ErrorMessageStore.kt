/*
 * Holds server-supplied error texts keyed by status code and returns the text for the chosen
 * language. setErrorData must run before getErrorMessage is asked for a known code, because lang
 * is lateinit. Entries with no friendly text are skipped, and any language other than "zh_tw" or
 * "zh" gets English.
 */
package app.biometric

import app.galnovik.model.ErrorMessage
import app.galnovik.model.LocalizedText

object ErrorMessageStore {

    var hasErrorData = false
    val errorMap: HashMap<String, LocalizedText> = HashMap()
    lateinit var lang: String

    /**
     * Merges into the map rather than replacing it: codes from earlier calls stay, a repeated code
     * takes the latest text, and hasErrorData never goes back to false.
     */
    fun setErrorData(lang: String, errorData: List<ErrorMessage>) {
        this.lang = lang
        if (errorData.isNotEmpty()) {
            hasErrorData = true
        }
        for (obj in errorData) {
            if (obj.friendly != null) {
                errorMap[obj.status] = obj.friendly
            }
        }
    }

    fun getErrorMessage(errorCode: String): String? {
        var message: String? = null
        if (!errorMap.containsKey(errorCode)) {
            return null
        }
        when (lang) {
            "en" -> return (errorMap)[errorCode]!!.english
            "zh_tw", "zh" -> return (errorMap)[errorCode]!!.traditionalChinese
            else -> message = errorMap[errorCode]!!.english
        }
        return message
    }


    // The store as the login screen reaches it: loaded once, then filled in the device's language.
    val instance get() = this
    val isLoaded get() = hasErrorData
    /**
     * Locale language codes are bare, like "en" or "zh", so this path never matches "zh_tw".
     */
    fun update(messages: List<ErrorMessage>) = setErrorData(java.util.Locale.getDefault().language, messages)
    fun find(errorCode: String): String? = getErrorMessage(errorCode)
    fun getMessage(errorCode: String): String? = getErrorMessage(errorCode)
}
