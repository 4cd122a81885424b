/*
 * All instances behave alike: the value they are handed is printed as a stack trace when it is a
 * Throwable, and answered with true otherwise.
 */
package w5

import app.kinds.Kind
import io.reactivex.rxjava3.functions.BiConsumer

/** Shared stream callbacks: error loggers, pass-all filters and a no-op event hook. */
class EventFilter(kind: Int) : Kind(kind, null, null, null), BiConsumer<Any?, Any?> {
    /**
     * Only the second argument is examined; the first is ignored.
     */
    override fun accept(t1: Any?, t2: Any?) { call(t2) }
    /**
     * A Throwable yields Unit after printing; any other value, null included, yields true.
     */
    override fun call(value: Any?): Any? = if (value is Throwable) value.printStackTrace() else true

    /**
     * The seven instances differ only by kind, which the shown methods never read.
     */
    companion object {
        @JvmField val ON_PARKING_ITEMS_ERROR = EventFilter(0)
        @JvmField val logError = EventFilter(1)
        @JvmField val logError2 = EventFilter(2)
        @JvmField val DEFAULT = EventFilter(3)
        @JvmField val ON_MESSAGE_DETAIL_ERROR = EventFilter(4)
        @JvmField val hideLoading = EventFilter(5)
        @JvmField val predicate = EventFilter(6)
    }
}
