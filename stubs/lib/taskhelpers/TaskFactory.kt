// Play services' Tasks.forResult under the name its callers use.
package taskhelpers

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object TaskFactory {
    @JvmStatic
    fun completed(value: Any?): Task<Any?> = Tasks.forResult(value)
}
