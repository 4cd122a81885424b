package app.strings

/** The app's hidden strings: nothing is decoded, each id is handed back as it is. */
object EncodedStrings {
    @JvmStatic fun decode(id: Long) = id.toString()
    @JvmStatic fun get(id: Long) = decode(id)
}
