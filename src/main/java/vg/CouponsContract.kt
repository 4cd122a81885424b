package vg

/** Coupons tab presenter: a location fix for a pending banner or service link. */
interface CouponsContract {
    fun onLocationResult(requestCode: Int, longitude: Double, latitude: Double): Boolean
}
