/*
 * Wraps the buttonsV2 list of buttons from JSON, and Parcelize generates the parcel code for it.
 */
package gov.alvavo.card.api.entity.cofig

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServicePage(
    @SerializedName("buttonsV2")
    val buttonsV2: List<ButtonsItem>
) : Parcelable
