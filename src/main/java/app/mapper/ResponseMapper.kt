/*
 * Every instance is both a Scheduler and an identity mapper, so one object can be passed wherever
 * either is expected.
 */
package app.mapper

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

/** Request helper: a scheduler for network work (io) that also hands each response on unchanged. */
class ResponseMapper @JvmOverloads constructor(
    @JvmField val kind: Int = 0,
    @JvmField val target: Any? = null
) : Scheduler(), Function<Any, Any> {
    /**
     * Each worker comes fresh from Schedulers.io(), so scheduled tasks run on its shared thread
     * pool.
     */
    override fun createWorker(): Worker = Schedulers.io().createWorker()
    override fun apply(value: Any): Any = value

    companion object {
        /**
         * All eight companion names refer to this one default instance.
         */
        @JvmField val DEFAULT = ResponseMapper()
        @JvmField val INSTANCE = DEFAULT
        @JvmField val instance = DEFAULT
        @JvmField val mapper = DEFAULT
        @JvmField val scheduler = DEFAULT
        @JvmField val io = DEFAULT
        @JvmField val ioScheduler = DEFAULT
        @JvmField val defaultScheduler = DEFAULT
    }
}
