/*
 * Stores each value it is invoked with as the task's payload, replacing the previous one.
 */
package observer

import app.bill.ActivityLifecycleTask

class ObserverCallback(val task: ActivityLifecycleTask, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        task.payload = value
    }
}
