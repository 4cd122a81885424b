/*
 * Short aliases for RxJava steps: d adds a side effect per item (doOnNext), and h maps each item
 * to a source and merges the results (flatMap).
 */
package gov.alvavo.card.mvp.presenter.bill

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

fun <T : Any> Observable<T>.d(onNext: Consumer<in T>): Observable<T> = doOnNext(onNext)

fun <T : Any, R : Any> Observable<T>.h(mapper: Function<in T, out ObservableSource<out R>>): Observable<R> = flatMap(mapper)
