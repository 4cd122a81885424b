/*
 * Version metadata mapped from JSON, with mutable nullable fields that default to empty values,
 * plus nested per-platform upgrade codes.
 */
package gov.alvavo.card.api.entity

import com.google.gson.annotations.SerializedName

class VersionInfo {
    @SerializedName("availableVersion")
    var availableVersion: List<String>? = ArrayList()

    @SerializedName("version")
    var version: String? = ""

    @SerializedName("timestamp")
    var timestamp: String? = ""

    /**
     * Starts as an UpgradeCodData whose android and ios codes are both "0".
     */
    @SerializedName("upgradeCode")
    val upgradeCode = UpgradeCodData()

    var latestVersion: String = ""

    class UpgradeCodData (
        @SerializedName("android")
        val android: String = "0",
        @SerializedName("ios")
        val ios: String = "0"
    )
}
