package bus

/** The app's event bus as most callers reach it. */
object EventBus2 : Bus() {
    @JvmField val instance = this
    @JvmField val bus = this
    val events get() = subject
}
