/*
 * Gson model for the "couponId" JSON field; @Keep stops the shrinker from removing it.
 */
package gov.alvavo.card.service.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CouponExtra(

    @SerializedName("couponId")
    val couponId: String?

)
