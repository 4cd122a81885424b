// Stand-in for firebase-perf's Trace (not served), with the field names its callers read: d name, T start, X end, e counters, s subtraces, q sessions.
package com.google.firebase.perf.metrics

import perfcounters.MetricCounter

class Trace(@JvmField val d: String) {
    @JvmField val T = Timer()
    @JvmField var X = Timer()
    @JvmField val e = LinkedHashMap<String, MetricCounter>()
    @JvmField val s = ArrayList<Trace>()
    @JvmField val q = ArrayList<Any?>()
    @JvmField val attributes = LinkedHashMap<String, String>()

    class Timer {
        @JvmField val a: Long = System.currentTimeMillis() * 1000
        @JvmField val elapsedNanos: Long = System.nanoTime()

        fun f(end: Timer): Long = (end.elapsedNanos - elapsedNanos) / 1000
    }
}
