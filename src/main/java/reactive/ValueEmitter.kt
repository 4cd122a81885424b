package reactive

typealias ValueEmitter<T> = io.reactivex.rxjava3.core.SingleEmitter<T>
