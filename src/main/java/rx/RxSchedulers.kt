package rx

import io.reactivex.rxjava3.schedulers.Schedulers as Rx

/** Schedulers of the app: work on io, results on the main thread. */
object RxSchedulers {
    @JvmField val io = Rx.io()
    @JvmStatic fun subscribeScheduler() = Rx.io()
}
