package uischeduler

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/** Schedulers of the app: work on io, results on the main thread. */
object UiSchedulers {
    @JvmStatic fun main() = AndroidSchedulers.mainThread()
    @JvmStatic fun mainThread() = AndroidSchedulers.mainThread()
}
