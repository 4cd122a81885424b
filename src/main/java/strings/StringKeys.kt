package strings

/** Names an option by its string key; the key itself is the option code. */
object StringKeys {
    @JvmStatic
    fun fromKey(key: String): String = key
}
