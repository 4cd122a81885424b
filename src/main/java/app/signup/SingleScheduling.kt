/*
 * Two names for one step: both make a Single subscribe on the given scheduler.
 */
package app.signup

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

fun <T : Any> Single<T>.runOn(scheduler: Scheduler): Single<T> = subscribeOn(scheduler)

fun <T : Any> Single<T>.transform(scheduler: Scheduler): Single<T> = subscribeOn(scheduler)
