package scheduling

import io.reactivex.rxjava3.schedulers.Schedulers as RxSchedulers

/** Schedulers of the app: work on io, results on the main thread. */
object AppSchedulers {
    @JvmField val io = RxSchedulers.io()
    @JvmField val background = RxSchedulers.io()
}
