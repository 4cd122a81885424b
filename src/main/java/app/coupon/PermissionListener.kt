package app.coupon

/** Told when the map's my-location state is reset. */
interface PermissionListener {
    fun onLocationReset()
}
