package rx

import io.reactivex.rxjava3.schedulers.Schedulers

/** Schedulers of the app: work on io, results on the main thread. */
object RxSchedulers {
    @JvmField val io = Schedulers.io()
    @JvmStatic fun subscribeScheduler() = Schedulers.io()
}
