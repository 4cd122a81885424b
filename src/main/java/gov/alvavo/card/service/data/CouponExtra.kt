package gov.alvavo.card.service.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class CouponExtra(

    @b_2("couponId")
    val couponId: String?

)
