package rxschedulers

import io.reactivex.rxjava3.schedulers.Schedulers

/** Schedulers of the app: work on io, results on the main thread. */
object SchedulerPool {
    @JvmField val IO = Schedulers.io()
    @JvmField val background = Schedulers.io()
}
