package app.rx

typealias EventObserver<T> = io.reactivex.rxjava3.core.Observer<T>
