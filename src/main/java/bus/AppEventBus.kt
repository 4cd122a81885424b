package bus

/** The app's event bus under the name AppEventBus (same subject as EventBus2). */
open class AppEventBus : Bus() {
    object Holder : AppEventBus() {
        @JvmField val instance: AppEventBus = AppEventBus()
    }

    companion object {
        @JvmField val instance = AppEventBus()
        fun post(event: Any) = instance.post(event)
    }
}
