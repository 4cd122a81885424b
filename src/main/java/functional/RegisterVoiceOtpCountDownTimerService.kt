/*
 * Counts down once a second from millis to zero; for example, 2500 emits 2500, 1500, 500 and then
 * 0.
 */
package functional

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

object RegisterVoiceOtpCountDownTimerService {
    @JvmStatic
    fun startClock(millis: Long): Observable<Long> =
        Observable.intervalRange(0, millis / 1000 + if (millis % 1000 > 0) 2 else 1, 0, 1, TimeUnit.SECONDS).map { (millis - it * 1000).coerceAtLeast(0L) }
}
