/*
 * Moves downstream delivery to the given scheduler. Upstream work stays on the thread where it was
 * subscribed.
 */
package threading

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

object SchedulerUtil {
    @JvmStatic
    fun <T : Any> applySchedulers(source: Single<T>, owner: Any?, scheduler: Scheduler): Single<T> = source.observeOn(scheduler)
}
