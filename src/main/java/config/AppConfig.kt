package config

/** The app's server environment: the base address comes from the setting taipeicard.base.url (this machine by default). */
open class AppConfig {
    val baseUrl: String get() = System.getProperty("taipeicard.base.url", "http://127.0.0.1:8089/")!!
    val platform: String get() = "Android"
    fun subscribeUrl() = baseUrl

    companion object {
        @JvmField val instance = AppConfig()
        @JvmField val current = instance
        @JvmField val config = instance
        @JvmField val environment = instance
        @JvmField val urls = instance
        @JvmField val defaultValue = instance
    }
}
