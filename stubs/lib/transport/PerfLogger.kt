// Stand-in for firebase-perf's TransportManager (not served): keeps the metrics it is given, with their process state.
package transport

import com.google.firebase.perf.v1.ApplicationProcessState
import metrics.PerfMetric

class PerfLogger {
    @JvmField val logged = ArrayList<Pair<PerfMetric, ApplicationProcessState>>()

    @Synchronized
    fun log(builder: PerfMetric.Builder, state: ApplicationProcessState) {
        logged.add(builder.build() to state)
    }
}
