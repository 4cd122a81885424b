/*
 * Carries coupon counts that Gson reads from the named JSON keys, and the two firework counts are
 * nullable, so a JSON null leaves them null despite their 0 defaults.
 */
package gov.alvavo.card.api.entity.coupon

import com.google.gson.annotations.SerializedName

data class CouponsCountData(@SerializedName("couponCount")
                             var couponCount: Int = 0,
                            @SerializedName("stimulusVoucherCount")
                             var stimulusVoucherCount: Int = 0,

                            @SerializedName("dadaochengFireworkCouponUnusedCount")
                            val dadaochengFireworkCouponUnusedCount:Int? =0,

                            @SerializedName("dadaochengFireworkCouponUsedCount")

                            val dadaochengFireworkCouponUsedCount:Int? =0)
