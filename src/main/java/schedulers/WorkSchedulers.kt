package schedulers

import io.reactivex.rxjava3.schedulers.Schedulers as RxSchedulers

/** Schedulers of the app: work on io, results on the main thread. */
object WorkSchedulers {
    @JvmField val io = RxSchedulers.io()
    @JvmField val BACKGROUND = RxSchedulers.io()
}
