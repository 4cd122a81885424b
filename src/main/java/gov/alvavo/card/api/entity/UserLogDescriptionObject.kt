/*
 * A Parcelable pair read from the JSON keys t and v, where v is a nested DescriptionValue; both
 * may be null.
 */
package gov.alvavo.card.api.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserLogDescriptionObject(
    @SerializedName("t")
    val T: String? = null,
    @SerializedName("v")
    val value: DescriptionValue? = null
) : Parcelable
