package bus

/** The app's event bus under the name RxBus (same subject as EventBus2). */
open class RxBus : Bus() {
    val bus: RxBus get() = this

    object Holder : RxBus() {
        @JvmField val instance: RxBus = RxBus()
    }

    companion object {
        @JvmField val instance = RxBus()
        @JvmField val INSTANCE = instance
        @JvmField val publisher = instance
        @JvmField val bus = instance
        @JvmField val subject = (instance as Bus).subject
        fun post(event: Any) = instance.post(event)
    }
}
