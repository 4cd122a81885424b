/*
 * Both methods do the same thing: the middle argument is ignored and only observeOn is applied, so
 * where the request itself runs is left to the source.
 */
package rx

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

/** Delivers a request's result on the given scheduler. */
object SchedulerHelper {
    @JvmStatic fun <T : Any> applyScheduler(source: SingleSource<T>, unused: Any?, scheduler: Scheduler): Single<T> = Single.wrap(source).observeOn(scheduler)
    @JvmStatic fun <T : Any> applySchedulers(source: SingleSource<T>, unused: Any?, scheduler: Scheduler): Single<T> = Single.wrap(source).observeOn(scheduler)
}
