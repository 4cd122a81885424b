package bus

/** The app's event bus under the name EventBus (same subject as EventBus2). */
open class EventBus : Bus() {
    object Holder : EventBus() {
        @JvmField val instance: EventBus = EventBus()
    }

    companion object {
        const val TAG = "EventBus"
        @JvmField val instance = EventBus()
        @JvmField val callback = instance
        val subject get() = instance.subject
        val observable get() = instance.observable
        inline fun <reified T : Any> observe() = instance.toObservable(T::class.java)
    }
}
