package util

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/** Counts down: emits the milliseconds left once a second, ending with 0. */
object CountdownTimer {
    fun start(millis: Long): Observable<Long> =
        Observable.intervalRange(0L, millis / 1000 + if (millis % 1000 > 0) 2 else 1, 0L, 1L, TimeUnit.SECONDS).map { (millis - it * 1000).coerceAtLeast(0L) }
}
