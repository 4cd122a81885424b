/*
 * Pairs a data string with an id. Gson maps them by their SerializedName keys, and they go through
 * a Parcel as data and then id.
 */
package app.formdata

import android.os.Parcel
import android.os.Parcelable
import app.parcel.MultiParcelCreator
import com.google.gson.annotations.SerializedName

data class DataItem(
    @field:SerializedName("data")
    private val data: String,
    @field:SerializedName("id")
    private val id: String
) : Parcelable {

    /**
     * The properties are private, so these explicit getters are the only way other code reads
     * them.
     */
    fun getData(): String {
        return data
    }

    fun getId(): String {
        return id
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(data)
        dest.writeString(id)
    }

    companion object {
        /**
         * The reading side is MultiParcelCreator(15), which has to match the data-then-id order.
         */
        @JvmField val CREATOR: Parcelable.Creator<DataItem> = MultiParcelCreator(15) as Parcelable.Creator<DataItem>  }
}
