package app.reactive

typealias AsyncRequest<T> = io.reactivex.rxjava3.core.Single<T>
