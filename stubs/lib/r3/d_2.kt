// Stand-in for Play services' OnCompleteListener under the shrunk name.
package r3

interface d_2 {
    fun l(task: i_2)
}
