// Stand-in for RxJava Notification (private constructor): wraps a NotificationLite value; INSTANCE is the completion.
package Ka

class ProfileEvent<T>(@JvmField val value: Any?) {
    companion object {
        @JvmField
        val INSTANCE = ProfileEvent<Any?>(io.reactivex.rxjava3.internal.util.NotificationLite.complete())
    }
}
