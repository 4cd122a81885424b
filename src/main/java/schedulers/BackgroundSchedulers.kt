package schedulers

import io.reactivex.rxjava3.schedulers.Schedulers

/** Schedulers of the app: work on io, results on the main thread. */
object BackgroundSchedulers {
    @JvmField val io = Schedulers.io()
    @JvmField val IO = Schedulers.io()
    @JvmField val scheduler = Schedulers.io()
    @JvmStatic fun io() = Schedulers.io()
}
