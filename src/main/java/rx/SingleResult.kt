package rx

typealias SingleResult<T> = io.reactivex.rxjava3.core.Single<T>
