package rxschedulers

import io.reactivex.rxjava3.schedulers.Schedulers as RxSchedulers

/** Schedulers of the app: work on io, results on the main thread. */
object SchedulerPool {
    @JvmField val IO = RxSchedulers.io()
    @JvmField val background = RxSchedulers.io()
}
