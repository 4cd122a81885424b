/*
 * Returns source.observeOn(scheduler), so downstream subscribers get the value or error on that
 * scheduler.
 */
package app.util

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

object ObserveOnStep {
    @JvmStatic
    fun <T : Any> d(source: Single<T>, owner: Any?, scheduler: Scheduler): Single<T> = source.observeOn(scheduler)
}
