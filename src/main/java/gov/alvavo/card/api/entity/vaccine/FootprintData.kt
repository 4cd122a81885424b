/*
 * Gson-mapped record of one contact footprint that can be turned into a GpsCompareData view.
 * toGpsCompareData answers only date, store id and store name from this record's fields. It leaves
 * the other values to the interface's own defaults, and toContactData copies every getter into a
 * new GPSCompareRecord. selfDate is read from the JSON key "selfTime" and is not used by the
 * conversion.
 */
package gov.alvavo.card.api.entity.vaccine

import gov.alvavo.card.database.dao.GPSCompareRecord

import app.formdata.GpsCompareData

import com.google.gson.annotations.SerializedName

data class FootprintData(
    @SerializedName("contactPlace")
    val contactPlace: String = "",

    @SerializedName("contactDate")
    val contactDate: String = "",

    @SerializedName("covidTime")
    val covidTime: String = "",

    @SerializedName("contactCode")
    val contactCode: String = "",

    @SerializedName("selfTime")
    val selfDate: String = ""
) {
    /**
     * Each call builds a new anonymous object; contactDate, contactCode and contactPlace become
     * date, store id and store name.
     */
    fun toGpsCompareData(): GpsCompareData {
        return object : GpsCompareData {
            /**
             * The super calls return GpsCompareData's default implementations, since this record
             * carries no such times.
             */
            override fun getCaseRecordTime(): String {
                return super.getCaseRecordTime()
            }

            override fun getDate(): String {
                return contactDate
            }

            override fun getOverlappingTime(): Int {
                return super.getOverlappingTime()
            }

            override fun getRecordTime(): String {
                return super.getRecordTime()
            }

            override fun getStoreId(): String {
                return contactCode
            }

            override fun getStoreName(): String {
                return contactPlace
            }

            /**
             * Fills the record through the getters rather than the fields, so it matches exactly
             * what the view reports.
             */
            override fun toContactData(): GPSCompareRecord {
                return GPSCompareRecord().also {
                    it.storeName = getStoreName()
                    it.storeId = getStoreId()
                    it.caseRecordTime = getCaseRecordTime()
                    it.recordTime = getRecordTime()
                    it.date = getDate()
                    it.overlappingTime = getOverlappingTime()
                }
            }

        }
    }
}
