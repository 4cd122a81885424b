// Stand-in for Play services' Continuation under the shrunk name: e() maps a finished task.
package r3

interface b_2 {
    fun e(task: i_2): Any?
}
