// Stand-in for a firebase-perf trace metric (not served): its name, start and duration.
package app.metrics

class Metric(@JvmField val name: String, @JvmField val startUs: Long, @JvmField val durationUs: Long)
