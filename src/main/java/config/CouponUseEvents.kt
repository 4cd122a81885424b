package config

/** Analytics event names of the coupon redeem screens. */
class CouponUseEvents {
    companion object {
        const val SCAN_VIEW = "QR_code_3_13"
        val urlPrefix: String get() = ApiUrls.instance.qrCodePrefix
    }
}
