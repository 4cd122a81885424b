// Stand-in: RxKotlin's toObservable extension (RxKotlin 2 is built on RxJava 2; this one hands a list to RxJava 3).
package io.reactivex.rxkotlin

import io.reactivex.rxjava3.core.Observable

fun <T : Any> Iterable<T>.toObservable(): Observable<T> = Observable.fromIterable(this)
