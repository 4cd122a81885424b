package app.strings

/** The app's hidden strings: nothing is decoded, each id is handed back as it is unless its setting gives a value (ConfigStrings). */
object EncodedStrings {
    @JvmStatic fun decode(id: Long) = ConfigStrings.decode(id)
    @JvmStatic fun get(id: Long) = decode(id)
}
