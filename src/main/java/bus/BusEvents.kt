package bus

/** The app's event bus under the name the agreement screens use. */
object BusEvents : Bus() {
    @JvmField
    val instance = this
}
