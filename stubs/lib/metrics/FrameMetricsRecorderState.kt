// Stand-in for firebase-perf's frame-metrics recorder state: the tracked activities and the frame-metrics listener.
package metrics

import java.lang.ref.WeakReference

class FrameMetricsRecorderState(@JvmField val kind: Int) {
    @JvmField val activityRefs = ArrayList<WeakReference<*>>()
    @JvmField var frameMetricsListener: Any? = null
}
