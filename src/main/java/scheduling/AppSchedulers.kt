package scheduling

import io.reactivex.rxjava3.schedulers.Schedulers

/** Schedulers of the app: work on io, results on the main thread. */
object AppSchedulers {
    @JvmField val io = Schedulers.io()
    @JvmField val background = Schedulers.io()
}
