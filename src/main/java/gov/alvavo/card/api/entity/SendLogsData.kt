/*
 * Gson request body whose type defaults to userLogging, wrapping one UserLoggingDto.
 */
package gov.alvavo.card.api.entity

import com.google.gson.annotations.SerializedName

data class SendLogsData(

    @SerializedName("type")
    val type:String="userLogging",

    @SerializedName("userLoggingDto")
    val userLoggingDto: UserLoggingDto = UserLoggingDto()

)
