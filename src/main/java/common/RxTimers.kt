/*
 * Counts whole seconds down, one step per second and starting at once: 3500 ms emits 3, 2, 1, 0.
 */
package common

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

object RxTimers {
    @JvmStatic
    fun countdown(millis: Long): Observable<Long> {
        val seconds = millis / 1000
        return Observable.intervalRange(0, seconds + 1, 0, 1, TimeUnit.SECONDS).map { seconds - it }
    }
}
