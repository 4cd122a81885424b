// Stand-in for RxJava's internal onNext notification constructor: wraps a value as an onNext Notification.
package reactive

import io.reactivex.rxjava3.core.Notification

fun NextNotification(value: Any?): Notification<Any?> = Notification.createOnNext(value)
