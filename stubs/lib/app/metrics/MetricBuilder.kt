// Stand-in for a firebase-perf trace metric builder (not served).
package app.metrics

class MetricBuilder(@JvmField var name: String = "", @JvmField var startUs: Long = 0L, @JvmField var durationUs: Long = 0L) {
    fun build(): Metric = Metric(name, startUs, durationUs)
}
