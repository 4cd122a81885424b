// Stand-in for a library task's cancelled flag.
package tasks

interface TaskState {
    val canceled: Boolean
}
