/*
 * Holds a parcelable node that Gson reads from the keys children, id and label, with its nested
 * ChildrenItem entries held in children.
 */
package gov.alvavo.card.api.entity.galnovik

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class DRDescriptionItem(
    @SerializedName("children") val children: List<ChildrenItem>,
    @SerializedName("id") val id: String,
    @SerializedName("label") val label: String
) : Parcelable
