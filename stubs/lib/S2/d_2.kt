// Play services Tasks.forResult under its shrunk name (S2.d_2.g): a task already finished with the value.
package S2

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object d_2 {
    @JvmStatic fun g(result: Any?): Task<Any?> = Tasks.forResult(result)
}
