package ii

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/** Schedulers of the app: work on io, results on the main thread. */
object MainThread {
    @JvmStatic fun scheduler() = AndroidSchedulers.mainThread()
    @JvmStatic fun handler() = android.os.Handler(android.os.Looper.getMainLooper())
}
