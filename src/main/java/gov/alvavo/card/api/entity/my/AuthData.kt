/*
 * Holds a Gson-mapped pair under JSON keys "t" and "v", both nullable.
 */
package gov.alvavo.card.api.entity.my

import com.google.gson.annotations.SerializedName

data class AuthData
(

    @SerializedName("t")
    val t: String? = null,


    @SerializedName("v")
    val v: V? = null
)
