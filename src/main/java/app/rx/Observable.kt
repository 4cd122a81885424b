package app.rx

typealias Observable<T> = io.reactivex.rxjava3.core.Observable<T>
