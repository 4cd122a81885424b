/*
 * Carries an optional toolbar setting, image set and condition list from JSON, and flattens them
 * into a Parcel. writeToParcel puts a 1/0 presence flag before each nullable field.
 * Creator.createFromParcel reads the same flags in the same order to decide whether to call the
 * nested CREATOR or return null. The writer and the reader must therefore change together.
 */
package gov.alvavo.card.api.entity.service

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import gov.alvavo.card.api.entity.ToolbarSetting

/*
* 擴充功能設定
* */
data class AdditionalSetting(
    @SerializedName("toolbar")
    val toolbarSetting: ToolbarSetting?,
    @SerializedName("images")
    val serviceImage: ServiceImage?,
    @SerializedName("condition")
    val condition: List<ServiceCondition>? = null


):Parcelable{

    override fun describeContents(): Int {
       return 0
    }

    /**
     * Layout example: toolbar null, image present and two conditions give 0, 1, the image data,
     * then 1, 2, condition, condition.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        toolbarSetting?.let {
            dest.writeInt(1)
            it.writeToParcel(dest,flags)
        }?: dest.writeInt(0)
        serviceImage?.let {
            dest.writeInt(1)
            it.writeToParcel(dest,flags)
        }?: dest.writeInt(0)
        // An empty list still writes flag 1 and size 0, so it reads back as an empty list rather
        // than null.
        condition?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach {  content->
                content.writeToParcel(dest,flags)
            }

        }?: dest.writeInt(0)

    }

    class Creator : Parcelable.Creator<AdditionalSetting> {
        override fun createFromParcel(parcel: Parcel): AdditionalSetting {
            // Kotlin evaluates constructor arguments left to right, which keeps each readInt flag
            // paired with the field written right after it.
            return AdditionalSetting(
                if (parcel.readInt() == 0) null else parcelableCreator<ToolbarSetting>().createFromParcel(parcel) ,
                if (parcel.readInt() == 0) null else ServiceImage.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else with(parcel) {
                    val conditionList = arrayListOf<ServiceCondition>()
                    var x = 0
                    // The size is read only after the presence flag has been consumed, which
                    // matches the write order of flag, then size, then elements.
                    val count = readInt()
                    while (x != count) {
                        conditionList.add(ServiceCondition.CREATOR.createFromParcel(this))
                        x++
                    }
                    conditionList
                }
            )
        }

        override fun newArray(size: Int): Array<AdditionalSetting?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalSetting> = Creator()
    }
}
