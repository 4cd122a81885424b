/*
 * Describes one store or venue entry, filled from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel writes the scalar fields, then each details list as a
 * count followed by its items, with a presence flag ahead of the nullable venue list.
 * createFromParcel must read in exactly that order, because a parcel carries no field names.
 */
package gov.alvavo.card.api.entity.store

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StoreDataItem (
    @SerializedName("createTime") var createTime: Long = 0,
    @SerializedName("name") var name: String = "",
    @SerializedName("description") var description: String? = "",
    @SerializedName("storeDetails") var storeDetails: List<StoreDetailsItem> = ArrayList(),
    @SerializedName("venueDetails") var venueDetails: List<StoreDetailsItem>? = ArrayList(),
    @SerializedName("id") var id: String = "",
    @SerializedName("imageUrl") val imageUrl: String = ""
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createTime)
        parcel.writeString(name)
        parcel.writeString(description)
        // The count goes first so the reader knows how many StoreDetailsItem records follow; an
        // empty list writes just 0.
        parcel.writeInt(storeDetails.size)
        for(detail in storeDetails){
            detail.writeToParcel(parcel, flags)
        }
        // Without this flag, a null list and an empty list would both show up as a 0 count. A null
        // list writes 0, while an empty list writes 1 and then 0.
        if(venueDetails == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(venueDetails!!.size)
            for(detail in venueDetails!!){
                detail.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(id)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoreDataItem> {
        override fun createFromParcel(parcel: Parcel): StoreDataItem {
            val createTime = parcel.readLong()
            // The !! holds because name, id and imageUrl are non-null when written; description is
            // nullable and is read as is.
            val name = parcel.readString()!!
            val description = parcel.readString()
            val storeDetailsCount = parcel.readInt()
            // Capacity comes from the count read just before; the items then follow back to back
            // at the current parcel position.
            val storeDetails = ArrayList<StoreDetailsItem>(storeDetailsCount)
            repeat(storeDetailsCount) { storeDetails.add(StoreDetailsItem.CREATOR.createFromParcel(parcel)) }
            // a leading 0 marks a null venueDetails list
            val venueDetails = if (parcel.readInt() == 0) {
                null
            } else {
                val venueDetailsCount = parcel.readInt()
                ArrayList<StoreDetailsItem>(venueDetailsCount).also { list ->
                    repeat(venueDetailsCount) { list.add(StoreDetailsItem.CREATOR.createFromParcel(parcel)) }
                }
            }
            // id and imageUrl are read last, matching the final two writes.
            val id = parcel.readString()!!
            val imageUrl = parcel.readString()!!
            return StoreDataItem(createTime, name, description, storeDetails, venueDetails, id, imageUrl)
        }

        override fun newArray(size: Int): Array<StoreDataItem?> {
            return arrayOfNulls(size)
        }
    }


}
