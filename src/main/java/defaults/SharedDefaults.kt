package defaults

/** The shared default: one marker object that stands for "no value given". */
object SharedDefaults {
    @JvmField val DEFAULT: Any = Any()
}
