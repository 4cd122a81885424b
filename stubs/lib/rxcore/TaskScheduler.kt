// Stand-in for RxJava's internal scheduler clock (Scheduler.computeNow): the wall clock in a given unit.
package rxcore

import java.util.concurrent.TimeUnit

object TaskScheduler {
    @JvmStatic
    fun now(unit: TimeUnit): Long = unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS)
}
