/*
 * Gson-mapped description of one input field, with each JSON key bound by @SerializedName; options
 * holds the selectable OptionsItem key/value pairs.
 */
package gov.alvavo.card.api.entity.bill

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor; a JSON key that is
 * absent keeps its empty string, empty list or type of -1.
 */
data class ItemFieldsItem(@SerializedName("name")
                          val name: String = "",
                          @SerializedName("options")
                          val options: MutableList<OptionsItem> = mutableListOf(),
                          @SerializedName("description")
                          val description: String = "",
                          @SerializedName("type")
                          val type: Int = -1,
                          @SerializedName("tips")
                          val tips: String = "")
