/*
 * Keeps notification key–value entries and round-trips them as a bare JSON array through Gson.
 */
package gov.alvavo.card.api.entity

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class NotificationMetaData(
	@SerializedName("data")
	var data: List<NotificationData> = ArrayList()
) {
	private val gson = Gson()
	
	/**
	 * Expects a JSON array rather than an object with a data key, replaces data and returns this.
	 */
	fun parsingFromString(dataString: String): NotificationMetaData {
		// Anonymous subclass keeps the generic list type for Gson
		val type = object : TypeToken<List<NotificationData>>() {}.type
		this.data = gson.fromJson(dataString, type) as List<NotificationData>
		return this
	}
	
	override fun toString(): String {
		return gson.toJson(this.data)
	}
}
