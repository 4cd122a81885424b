package schedulers

import io.reactivex.rxjava3.schedulers.Schedulers as RxSchedulers

/** Schedulers of the app: work on io, results on the main thread. */
object BackgroundSchedulers {
    @JvmField val io = RxSchedulers.io()
    @JvmField val IO = RxSchedulers.io()
    @JvmField val scheduler = RxSchedulers.io()
    @JvmStatic fun io() = RxSchedulers.io()
}
