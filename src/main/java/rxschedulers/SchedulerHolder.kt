package rxschedulers

import io.reactivex.rxjava3.schedulers.Schedulers as RxSchedulers

/** Schedulers of the app: work on io, results on the main thread. */
object SchedulerHolder {
    @JvmField val worker = RxSchedulers.io()
    @JvmField val background = RxSchedulers.io()
}
