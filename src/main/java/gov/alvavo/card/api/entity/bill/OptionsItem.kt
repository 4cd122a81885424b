/*
 * Gson-mapped key/value pair, used as one choice in ItemFieldsItem.options; both values default to
 * empty strings.
 */
package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName

data class OptionsItem(@SerializedName("value")
                       val value: String = "",
                       @SerializedName("key")
                       val key: String = "")
