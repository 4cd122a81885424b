package listener

object LocationPermissions {
    @JvmField val PERMISSIONS = arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
    val permissions: Array<String> get() = PERMISSIONS
}
