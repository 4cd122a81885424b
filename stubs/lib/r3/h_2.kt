// Stand-in for Play services' SuccessContinuation under the shrunk name.
package r3

interface h_2 {
    fun then(o: Any?): i_2
}
