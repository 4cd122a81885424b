/*
 * Parcelable Gson model carrying a single accountToken string, defaulting to empty.
 */
package gov.alvavo.card.api.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class AccountTokenData(
    @SerializedName("accountToken")
    var accountToken: String = ""
) : Parcelable
