package strings

/** The app's hidden strings: nothing is decoded, each id is handed back as it is. */
object StringDecoder {
    @JvmStatic fun decode(id: Long) = id.toString()
}
