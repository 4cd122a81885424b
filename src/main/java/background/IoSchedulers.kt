package background

import io.reactivex.rxjava3.schedulers.Schedulers

/** Schedulers of the app: work on io, results on the main thread. */
object IoSchedulers {
    @JvmField val io = Schedulers.io()
    @JvmField val IO = Schedulers.io()
}
