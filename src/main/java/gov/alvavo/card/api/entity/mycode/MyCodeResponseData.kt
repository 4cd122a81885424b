/*
 * Carries a record that Gson fills, converts it into a MyCodeDataInfo for the database layer, and
 * is Parcelable so it can move between components. Only the constructor fields are parcelled.
 * myCodeDateFormat is built per instance and is left out of equals, hashCode and toString.
 */
package gov.alvavo.card.api.entity.mycode

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import gov.alvavo.card.database.dao.MyCodeDataInfo
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import com.google.gson.annotations.SerializedName

data class MyCodeResponseData(
    @SerializedName("withPeopleNumber")
    val withPeopleNumber: Int = 1,
    @SerializedName("storeNumber")
    var storeNumber: String = "",
    @SerializedName("storeName")
    val storeName: String = "",
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("logTime")
    var logTime: String = "",
    var id: Long = -1,
    var leftTime: String = "",
    var sendGPS: Boolean = false
) : Parcelable {

    /**
     * Reads timestamps with milliseconds in the fixed GMT+08:00 zone, whatever the device's zone.
     */
    private val myCodeDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.TAIWAN).apply {
        timeZone = TimeZone.getTimeZone("GMT+08:00")
    }

    /**
     * Stores the sendGPS argument, which defaults to false, and not this object's own sendGPS
     * property.
     */
    fun toMyCodeDataInfo(sendGPS: Boolean = false): MyCodeDataInfo {
        return MyCodeDataInfo().apply {
            logTime = this@MyCodeResponseData.logTime
            message = this@MyCodeResponseData.message
            storeName = this@MyCodeResponseData.storeName
            storeNumber = this@MyCodeResponseData.storeNumber
            this.sendGPS = sendGPS
            this.withPeopleNumber = this@MyCodeResponseData.withPeopleNumber
            // Here logTime resolves to the target's property assigned just above, so that
            // assignment must come first. An empty or malformed value makes parse throw
            // ParseException.
            this.logDate = myCodeDateFormat.parse(logTime)
            // -1 means no id was set, so in that case the target keeps its own id.
            if (this@MyCodeResponseData.id != -1L) {
                setId(this@MyCodeResponseData.id)
            }
            if (!TextUtils.isEmpty(this@MyCodeResponseData.leftTime))
                this.leftTime = this@MyCodeResponseData.leftTime
            else
                this.leftTime = ""

        }
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Must mirror the read order in createFromParcel. sendGPS is written as 1 or 0.
        parcel.writeInt(withPeopleNumber)
        parcel.writeString(storeNumber)
        parcel.writeString(storeName)
        parcel.writeString(message)
        parcel.writeString(logTime)
        parcel.writeLong(id)
        parcel.writeString(leftTime)
        parcel.writeInt((if (sendGPS) 1 else 0))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyCodeResponseData> {
        override fun createFromParcel(parcel: Parcel): MyCodeResponseData {
            // message alone is read without !!, so it may be null. A null in any other string slot
            // throws NullPointerException.
            return MyCodeResponseData(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MyCodeResponseData?> {
            return arrayOfNulls(size)
        }
    }


}
