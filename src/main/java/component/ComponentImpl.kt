/*
 * Runs each GuardedTask's execute on the executor given at construction.
 */
package component

import java.util.concurrent.Executor
import locking.GuardedTask

open class ComponentImpl(private val executor: Executor) {
    fun dispatch(task: GuardedTask<*>) = executor.execute { task.execute() }
}
