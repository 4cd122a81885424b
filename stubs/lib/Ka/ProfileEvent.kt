// Stand-in for RxJava Notification (private constructor): wraps a NotificationLite value.
package Ka

class ProfileEvent<T>(@JvmField val value: Any?)
