// Stand-in for RxJava Notification (private constructor): wraps a NotificationLite value; INSTANCE is the completion.
package rxcore

class RxNotification<T>(@JvmField val value: Any?) {
    companion object {
        @JvmField
        val INSTANCE = RxNotification<Any?>(io.reactivex.rxjava3.internal.util.NotificationLite.complete())
    }
}
