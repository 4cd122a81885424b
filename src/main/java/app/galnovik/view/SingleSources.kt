package app.galnovik.view

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

/** A repository call (a Single) as the Observable step that DispatchCallback's flat-maps hand on, as DeferredTask.h() does. */
@Suppress("UNCHECKED_CAST")
fun SingleSource<*>.h(): Observable<Any?> = Single.wrap(this as SingleSource<Any?>).toObservable()
