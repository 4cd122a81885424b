// Stand-in for a library refresh callback.
package R

interface b_2 {
    fun a()
}
