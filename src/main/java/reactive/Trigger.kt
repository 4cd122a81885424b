package reactive

/** The refresh chain's each-event item (doOnEach hands a Notification), as StreamItem. */
typealias Trigger = io.reactivex.rxjava3.core.Notification<*>
