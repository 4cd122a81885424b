package extensions

/** Lower-case hex digits of the bytes, two per byte. */
fun ByteArray.asHexStr(): String = joinToString("") { "%02x".format(it) }
