/*
 * Turns a vaccination response into VaccineRecord objects. Each VaccinationItem becomes one record
 * that carries its own parsed time plus the refresh time shared by the whole response. The records
 * come back ordered by time, earliest first.
 */
package gov.alvavo.card.api.entity.card

import com.google.gson.annotations.SerializedName
import gov.alvavo.card.database.dao.VaccineRecord
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

data class VaccinationInfo(
    @SerializedName("dataRefreshTime")
    val dataRefreshTime: String,
    @SerializedName("status")
    val status:Int,
    @SerializedName("vaccination")
    val vaccination:List<VaccinationItem>?
){
    /**
     * Each read of these properties builds a new SimpleDateFormat, so no formatter instance is
     * shared between calls.
     */
    val dateTimeFormat get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.TAIWAN)
    val dateFormat get() =  SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.TAIWAN)
    @Throws(ParseException::class)
    fun toVaccineRecordData(): List<VaccineRecord> {
        // A null vaccination list gives an empty result. A string that does not fit the pattern
        // makes parse throw ParseException, which stops the whole conversion.
        val data = vaccination.orEmpty().map {dataItem->
            VaccineRecord().apply {
                lastUpdateTime = dateTimeFormat.parse(dataRefreshTime)
                time = dateFormat.parse(dataItem.time)
                address = dataItem.address
                location = dataItem.location
                name = dataItem.name
                number = dataItem.number
            }
        }.sortedWith(compareBy { it.time })
        return data
    }
}
