// Stand-in for cameraview's deferred engine action: runs once callbacks are attached.
package deferred

fun interface DeferredAction {
    fun execute()
}
