package reactive

typealias CardObserver = io.reactivex.rxjava3.core.SingleEmitter<Any>
