package strings

/** The app's hidden strings under another name: hands on to app.strings.ConfigStrings (so a setting can point an address at this machine). */
object StringDecoder {
    @JvmStatic fun decode(id: Long) = app.strings.ConfigStrings.decode(id)
}
