package background

import io.reactivex.rxjava3.schedulers.Schedulers as RxSchedulers

/** Schedulers of the app: work on io, results on the main thread. */
object IoSchedulers {
    @JvmField val io = RxSchedulers.io()
    @JvmField val IO = RxSchedulers.io()
}
