package viewmodel

import androidx.lifecycle.Observer
import app.core2.ApiLiveData

object StoreLoader {
    private val asked = java.util.Collections.newSetFromMap(java.util.WeakHashMap<ApiLiveData<*>, Boolean>())

    /** Loads store: with cached, a store is asked once and later calls get its answer (so its watchers see one answer). */
    @JvmStatic
    fun load(store: ApiLiveData<*>, cached: Boolean, owner: Any?, callback: (Any?) -> Any?, kind: Int) {
        val answered = cached && !asked.add(store)
        if (answered && store.value != null) {
            callback(store.value)
            return
        }
        store.observeForever(object : Observer<Any?> {
            var skipCurrent = store.value != null
            override fun onChanged(value: Any?) {
                if (skipCurrent) { skipCurrent = false; return }
                store.removeObserver(this)
                callback(value)
            }
        })
        if (!answered) store.refresh { callback(it) }
    }
}
