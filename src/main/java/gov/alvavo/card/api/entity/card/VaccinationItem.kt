/*
 * Holds one vaccination entry as read from JSON. Its time stays a string until VaccinationInfo
 * parses it into a date.
 */
package gov.alvavo.card.api.entity.card

import com.google.gson.annotations.SerializedName

data class VaccinationItem(
    @SerializedName("number")
    val number:Int,
    @SerializedName("address")
    val address:String,
    @SerializedName("name")
    val name: String,
    @SerializedName("location")
    val location: String,
    @SerializedName("time")
    val time: String
)
