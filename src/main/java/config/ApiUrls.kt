package config

/** Addresses on the app's server; each starts at the configured base address. */
open class ApiUrls : AppConfig() {
    val qrCodePrefix: String get() = baseUrl
    fun myCodeUrl() = baseUrl
    fun checkInUrl() = "${baseUrl}mycode/checkin"
    fun getPromoUrl() = baseUrl
    fun getMapUrl() = baseUrl

    companion object {
        @JvmField val instance = ApiUrls()
        @JvmField val INSTANCE = instance
        @JvmField val DEFAULT = instance
        @JvmField val current = instance
        val baseUrl get() = instance.baseUrl
        val promoAreaUrl get() = instance.baseUrl
    }
}
