// Stand-in for RecyclerView's FastScroller (package-private in recyclerview): the scroll-bar state a scroll listener drives.
package recyclerview

import androidx.recyclerview.widget.RecyclerView

class FastScroller(@JvmField val s: RecyclerView, @JvmField val a: Int) {
    @JvmField var r = 0
    @JvmField var q = 0
    @JvmField var t = false
    @JvmField var u = false
    @JvmField var l = 0
    @JvmField var k = 0
    @JvmField var o = 0
    @JvmField var n = 0
    @JvmField var v = 0

    fun g(state: Int) {
        v = state
        s.invalidate()
    }
}
