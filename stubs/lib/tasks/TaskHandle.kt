// Stand-in for a finished library task as its completion callback reads it: its error and its value.
package tasks

interface TaskHandle {
    fun getError(): Exception?
    fun getValue(): Any?
}
