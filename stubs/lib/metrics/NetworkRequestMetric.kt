// Stand-in for firebase-perf NetworkRequestMetric (not served).
package metrics

class NetworkRequestMetric(@JvmField val url: String)
