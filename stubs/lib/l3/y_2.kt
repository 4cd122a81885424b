// Stand-in for play-services-measurement's long config flag (internal, shrunk name l3.y_2): a default value.
package l3

class y_2(@JvmField val defaultValue: Long) {
    companion object {
        @JvmField val j0 = y_2(86400000L)
    }
}
