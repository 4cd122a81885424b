package ii

import io.reactivex.rxjava3.schedulers.Schedulers as RxSchedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/** Schedulers of the app: work on io, results on the main thread. */
object Schedulers {
    @JvmField val IO = RxSchedulers.io()
    @JvmField val b = RxSchedulers.io()
    @JvmStatic fun io() = RxSchedulers.io()
    @JvmStatic fun mainThread() = AndroidSchedulers.mainThread()
    @JvmStatic fun main() = AndroidSchedulers.mainThread()
}
