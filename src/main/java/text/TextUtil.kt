package text

/** Appends the parts to the builder and returns the whole text. */
object TextUtil {
    @JvmStatic
    fun build(builder: StringBuilder, vararg parts: String?): String {
        for (part in parts) builder.append(part)
        return builder.toString()
    }
}
