package app.strings

/** The app's hidden config strings: nothing is decoded, each id is handed back as it is. */
object ConfigStrings {
    @JvmStatic fun decode(id: Long) = id.toString()
    @JvmStatic fun get(id: Long) = decode(id)
    @JvmStatic fun resolve(id: Long) = decode(id)
    @JvmStatic fun lookup(id: Long) = decode(id)
    @JvmStatic fun getConfigString(id: Long) = decode(id)
    @JvmStatic fun decrypt(id: Long) = decode(id)
}
