/*
 * Gson fills apiStatus, or 0 if it is absent, and apiResult of type T, or null if it is absent.
 */
package gov.alvavo.card.api.entity

import com.google.gson.annotations.SerializedName

data class ProxyApiData<T>(
		@SerializedName("apiStatus")
		val apiStatus: Int = 0,
		@SerializedName("apiResult")
		val apiResult: T? = null
)
