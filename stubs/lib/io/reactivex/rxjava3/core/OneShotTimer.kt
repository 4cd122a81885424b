// RxJava's Observable.timer under the shrunk name its callers use: b() emits 0 once after the given milliseconds.
package io.reactivex.rxjava3.core

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

object OneShotTimer {
    @JvmStatic
    fun b(delayMillis: Long): Observable<Long> = Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
}
