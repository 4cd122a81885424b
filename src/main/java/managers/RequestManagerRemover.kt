/*
 * A Glide lifecycle listener that, on destroy, removes the lifecycle's entry from the retriever's
 * target map; start and stop do nothing.
 */
package managers

import androidx.lifecycle.Lifecycle
import app.core.TaggedHandler2
import com.bumptech.glide.manager.LifecycleListener

class RequestManagerRemover(val retriever: TaggedHandler2, val lifecycle: Lifecycle) : LifecycleListener {
    override fun onStart() {}

    override fun onStop() {}

    override fun onDestroy() {
        (retriever.target as HashMap<*, *>).remove(lifecycle)
    }
}
