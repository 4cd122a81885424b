package gov.alvavo.card.service.data

import androidx.annotation.Keep
import d5.b_2

@Keep
data class CouponExtra(

    @b_2("couponId")
    val couponId: String?

)
