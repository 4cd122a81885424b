// Stand-in for firebase-perf's TraceMetric proto (not served): a trace's name, times, counters, subtraces, attributes and sessions.
package perfproto

class TraceProto {
    @JvmField var name = ""
    @JvmField var clientStartTimeUs = 0L
    @JvmField var durationUs = 0L
    @JvmField val counters = LinkedHashMap<String, Long>()
    @JvmField val subtraces = ArrayList<TraceProto>()
    @JvmField val customAttributes = LinkedHashMap<String, String>()
    @JvmField val sessions = ArrayList<Any?>()

    class Builder {
        @JvmField var instance = TraceProto()

        // Empty in this stub, unlike protobuf-lite, where writes after build() go to a fresh copy.
        fun copyOnWrite() {}
        fun setName(value: String) = apply { instance.name = value }
        fun setClientStartTimeUs(value: Long) = apply { instance.clientStartTimeUs = value }
        fun setDurationUs(value: Long) = apply { instance.durationUs = value }
        fun putCounter(value: Long, key: String) = apply { instance.counters[key] = value }
        fun addSubtrace(value: TraceProto) = apply { instance.subtraces.add(value) }
        fun build(): TraceProto = instance
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
        @JvmStatic fun mutableCustomAttributes(proto: TraceProto): MutableMap<String, String> = proto.customAttributes
        @JvmStatic fun addAllSessions(proto: TraceProto, values: List<*>) { proto.sessions.addAll(values) }
    }
}
