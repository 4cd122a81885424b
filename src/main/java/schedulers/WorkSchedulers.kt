package schedulers

import io.reactivex.rxjava3.schedulers.Schedulers

/** Schedulers of the app: work on io, results on the main thread. */
object WorkSchedulers {
    @JvmField val io = Schedulers.io()
    @JvmField val BACKGROUND = Schedulers.io()
}
