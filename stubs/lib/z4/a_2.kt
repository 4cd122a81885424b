// Stand-in for a library listener of z4.c_2 results.
package z4

interface a_2 {
    fun k(result: c_2)
}
