// Stand-in for firebase-perf's PerfMetric proto (not served): holds one gauge, trace or network metric.
package metrics

class PerfMetric {
    @JvmField var gaugeMetric: Any? = null
    @JvmField var traceMetric: Any? = null
    @JvmField var networkRequestMetric: Any? = null

    class Builder {
        @JvmField val instance = PerfMetric()

        /**
         * Empty in this stub, unlike protobuf-lite, where writes after build() go to a fresh copy.
         */
        fun copyOnWrite() {}
        fun build(): PerfMetric = instance
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
        @JvmStatic fun setGaugeMetric(metric: PerfMetric, value: Any?) { metric.gaugeMetric = value }
        @JvmStatic fun setDeferredTask(metric: PerfMetric, value: Any?) { metric.traceMetric = value }
        @JvmStatic fun setNetworkRequestMetric(metric: PerfMetric, value: Any?) { metric.networkRequestMetric = value }
    }
}
