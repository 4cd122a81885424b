package app.rx

typealias Holder = io.reactivex.rxjava3.core.Single<Any?>
