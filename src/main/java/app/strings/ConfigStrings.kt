package app.strings

/**
 * The app's hidden config strings. Nothing is decoded: each id is handed back as it is, unless the
 * setting taipeicard.config.<id> gives the value to use (so a run can point an address at this machine).
 */
object ConfigStrings {
    @JvmStatic fun decode(id: Long): String = System.getProperty("taipeicard.config.$id") ?: id.toString()
    @JvmStatic fun get(id: Long) = decode(id)
    @JvmStatic fun resolve(id: Long) = decode(id)
    @JvmStatic fun lookup(id: Long) = decode(id)
    @JvmStatic fun getConfigString(id: Long) = decode(id)
    @JvmStatic fun decrypt(id: Long) = decode(id)
}
