package app.rx.observer

typealias EventObserver<T> = io.reactivex.rxjava3.core.Observer<T>
