package reactive

typealias StreamItem = io.reactivex.rxjava3.core.Notification<*>
