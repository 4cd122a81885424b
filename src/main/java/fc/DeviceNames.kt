package fc

import android.content.Context
import org.json.JSONObject

/** The device's marketing name, as the device-names library stores it (cached as JSON in its preferences). */
object DeviceNames {
    @JvmField
    var context: Context? = null

    class DeviceName(
        @JvmField val manufacturer: String?,
        @JvmField val marketName: String?,
        @JvmField val codename: String?,
        @JvmField val model: String?
    ) {
        constructor(json: JSONObject, @Suppress("UNUSED_PARAMETER") unused: Any?) : this(
            json.optString("manufacturer").ifEmpty { null },
            json.optString("market_name").ifEmpty { null },
            json.optString("codename").ifEmpty { null },
            json.optString("model").ifEmpty { null }
        )
    }
}
