// Stand-in for datatransport's client-metrics builder (an AutoValue internal): four parts filled while reading.
package common

class ValueHolder(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: MutableList<Any?>? = null
    @JvmField var fourth: Any? = null
}
