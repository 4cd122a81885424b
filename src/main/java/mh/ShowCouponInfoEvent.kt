package mh

/** Event posted on the app's bus. */
class ShowCouponInfoEvent(@JvmField val bundle: android.os.Bundle)
