/*
 * Unlike ProxyApiData, both fields are non-null and have no defaults.
 */
package gov.alvavo.card.api.entity

import com.google.gson.annotations.SerializedName

data class ProxyResponseData<T>(
		@SerializedName("apiStatus")
		val apiStatus: Int,
		@SerializedName("apiResult")
		val apiResult: T
)
