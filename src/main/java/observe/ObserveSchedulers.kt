/*
 * Holds the Android main-thread scheduler for observeOn, so results are delivered on the UI
 * thread.
 */
package observe

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler

object ObserveSchedulers {
    @JvmField val scheduler: Scheduler = AndroidSchedulers.mainThread()
}
