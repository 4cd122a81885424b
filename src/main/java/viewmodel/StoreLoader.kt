package viewmodel

import androidx.lifecycle.Observer
import app.core2.ApiLiveData

object StoreLoader {
    @JvmStatic
    fun load(store: ApiLiveData<*>, force: Boolean, owner: Any?, callback: (Any?) -> Any?, kind: Int) {
        if (!force && store.value != null) {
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
        store.refresh { callback(it) }
    }
}
