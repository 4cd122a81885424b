// Stand-in for firebase-perf's AppStartTrace (not served): b is its transport, whose c() records a finished start metric.
package com.google.firebase.perf.metrics

import com.google.firebase.perf.v1.ApplicationProcessState

class AppStartTrace {
    @JvmField val b = Transport()

    class Transport {
        @JvmField val logged = ArrayList<Pair<Any?, ApplicationProcessState>>()

        @Synchronized
        fun c(metric: Any?, state: ApplicationProcessState) {
            logged.add(metric to state)
        }
    }
}
