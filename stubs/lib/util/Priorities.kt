// Stand-in for datatransport's priority mapping (internal naming), handed on to PriorityMapping.
package util

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.util.PriorityMapping

object Priorities {
    @JvmStatic fun fromValue(value: Int): Priority = PriorityMapping.valueOf(value)
}
