package ioscheduler

import io.reactivex.rxjava3.schedulers.Schedulers

/** Schedulers of the app: work on io, results on the main thread. */
object WorkerSchedulers {
    @JvmField val io = Schedulers.io()
}
