/*
 * Parcelable Gson model with nullable close and back flags; either is null when the JSON gives no
 * value.
 */
package gov.alvavo.card.api.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class ButtonSetting(
    @SerializedName("close")
    val close: Boolean?,
    @SerializedName("back")
    val back: Boolean?
) : Parcelable
