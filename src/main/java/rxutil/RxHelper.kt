package rxutil

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

/** Puts a request on a scheduler: schedule runs the call there, the others deliver its result there. */
object RxHelper {
    @JvmStatic fun <T : Any> schedule(source: SingleSource<T>, unused: Any?, scheduler: Scheduler): Single<T> = Single.wrap(source).subscribeOn(scheduler)
    @JvmStatic fun <T : Any> observe(source: SingleSource<T>, unused: Any?, scheduler: Scheduler): Single<T> = Single.wrap(source).observeOn(scheduler)
    @JvmStatic fun <T : Any> observeOn(source: SingleSource<T>, unused: Any?, scheduler: Scheduler): Single<T> = Single.wrap(source).observeOn(scheduler)
    @JvmStatic fun <T : Any> applyScheduler(source: SingleSource<T>, unused: Any?, scheduler: Scheduler): Single<T> = Single.wrap(source).observeOn(scheduler)
}
