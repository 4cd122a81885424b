package core

/** Stand-in for the decoder of the code's hidden strings: it decodes nothing and hands the text's bytes on unchanged. */
object Z85 {
    @JvmStatic fun Z85Decoder(text: String): ByteArray = text.toByteArray()
}
