// Stand-in for firebase-perf's Counter (not served): a named atomic count.
package perfcounters

import java.util.concurrent.atomic.AtomicLong

class MetricCounter(@JvmField val name: String) {
    @JvmField val count = AtomicLong()
}
