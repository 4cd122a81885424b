/*
 * Emits a single 0L after the given delay in milliseconds, then completes.
 */
package events

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

object Ticker {
    @JvmStatic
    fun after(delayMillis: Long): Observable<Long> = Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
}
