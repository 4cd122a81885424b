// Stand-in for androidx.activity's ActivityResultCallback under its shrunk name (h.b_2): receives one result as c.
package h

import androidx.activity.result.ActivityResultCallback

interface b_2<O> : ActivityResultCallback<O> {
    fun c(o1: O)

    override fun onActivityResult(result: O) = c(result)
}
