// Stand-in for Play services' Tasks helper: g() is Tasks.forResult.
package S2

object d_2 {
    @JvmStatic
    fun g(value: Any?): r3.i_2 = r3.i_2(value, null)
}
