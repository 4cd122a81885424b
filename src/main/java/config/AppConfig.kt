package config

/** The app's server environment: the base address comes from the setting taipeicard.base.url (this machine by default). */
open class AppConfig : AuthSettingsType {
    val baseUrl: String get() = System.getProperty("taipeicard.base.url", "http://127.0.0.1:8089/")!!
    override val host: String get() = baseUrl.removeSuffix("/")
    val platform: String get() = baseUrl
    fun subscribeUrl() = baseUrl

    companion object : AppConfig() {
        @JvmField val instance = AppConfig()
        @JvmField val current = instance
        @JvmField val config = instance
        @JvmField val environment = instance
        @JvmField val urls = instance
        @JvmField val defaultValue = instance
    }
    val clock: java.time.Clock get() = java.time.Clock.systemUTC()
}
