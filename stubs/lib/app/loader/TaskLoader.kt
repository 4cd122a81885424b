// Stand-in for androidx.loader's AsyncTaskLoader state (library internal): running and cancelling tasks, abandoned flag, result live data.
package app.loader

abstract class TaskLoader(@JvmField val liveData: LoaderLiveData?) {
    @JvmField var runningTask: DelayedTask? = null
    @JvmField var cancellingTask: DelayedTask? = null
    @JvmField var abandoned = false

    abstract fun executePendingTask()
}
