package threads

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/** Schedulers of the app: work on io, results on the main thread. */
object MainThreadSchedulers {
    @JvmField val MAIN_THREAD = AndroidSchedulers.mainThread()
    @JvmStatic fun main() = AndroidSchedulers.mainThread()
}
