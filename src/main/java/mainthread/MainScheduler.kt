package mainthread

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/** Schedulers of the app: work on io, results on the main thread. */
object MainScheduler {
    @JvmStatic fun get() = AndroidSchedulers.mainThread()
    @JvmStatic fun mainThread() = AndroidSchedulers.mainThread()
}
