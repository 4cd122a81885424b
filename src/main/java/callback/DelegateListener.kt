package callback

import app.di.MapLifecycleDelegate
import dynamic.DeferredOperation
import java.util.LinkedList

/** The map's delegate exists: it is kept, the requests queued until then run in order, and the saved state is dropped. */
class DelegateListener(val kind: Int, val owner: MapLifecycleDelegate) {
    fun onDelegateCreated(delegate: Any?) {
        owner.mapInstance = delegate
        val queue = owner.callbacks as? LinkedList<*>
        queue?.forEach { (it as DeferredOperation).run() }
        queue?.clear()
        owner.savedBundle = null
    }
}
