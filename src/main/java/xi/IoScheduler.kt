package xi

import io.reactivex.rxjava3.schedulers.Schedulers

/** Schedulers of the app: work on io, results on the main thread. */
object IoScheduler {
    @JvmField val io = Schedulers.io()
}
