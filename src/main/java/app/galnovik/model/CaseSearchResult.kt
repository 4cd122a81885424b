/*
 * Pairs a CaseSearchData with its MyCaseItem results and parcels them together. The search data
 * goes first, then the item count, then each item through its own writeToParcel, and the Parcel
 * constructor reads them back in that order.
 */
package app.galnovik.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.parcelableCreator
import gov.alvavo.card.api.entity.galnovik.MyCaseItem

data class CaseSearchResult(
        val searchData: CaseSearchData,
        val myCaseItemList: ArrayList<MyCaseItem>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = parcelableCreator(::CaseSearchResult)
    }

    constructor(parcelIn: Parcel) : this(
            CaseSearchData(parcelIn),
            arrayListOf<MyCaseItem>().apply {
                // The count written by writeToParcel sets how many items are created; a count of
                // zero gives an empty list, so the reader stays aligned with the writer.
                repeat(parcelIn.readInt()) {
                    add(MyCaseItem.CREATOR.createFromParcel(parcelIn))
                }
            })

    override fun describeContents(): Int = 0

    override fun toString(): String =
            "GalnoVikCaseSearchResultData(searchData=$searchData, myCaseItemList=$myCaseItemList)"

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        searchData.writeToParcel(dest, flags)
        writeInt(myCaseItemList.size)
        myCaseItemList.forEach { caseItem ->
            caseItem.writeToParcel(dest, flags)
        }
    }

    val query get() = searchData
    val cases get() = myCaseItemList

}
