package rxcore

typealias SingleListener<T> = io.reactivex.rxjava3.core.SingleObserver<T>
