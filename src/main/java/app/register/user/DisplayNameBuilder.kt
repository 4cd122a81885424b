package app.register.user

/** Collects the name shown for a third-party account; the last name set is the one built. */
class DisplayNameBuilder(val kind: Int) {
    private var name: String = ""

    fun set(value: String?): DisplayNameBuilder {
        name = value ?: ""
        return this
    }

    fun build(): String = name
}
