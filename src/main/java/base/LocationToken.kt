package base

/** Request code of the location permission prompt shared by the service pages. */
object LocationToken {
    const val REQUEST_CODE = 1001
}
