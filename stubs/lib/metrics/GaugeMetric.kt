// Stand-in for firebase-perf GaugeMetric (not served).
package metrics

class GaugeMetric(@JvmField val sessionId: String)
