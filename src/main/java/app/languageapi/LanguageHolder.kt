package app.languageapi

/** The language the user has chosen. */
interface LanguageHolder {
    fun setLanguage(value: String)

    fun getLanguage(): String
}
