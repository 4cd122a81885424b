package viewmodel

import app.core.ApiLiveData

object StoreLoader {
    /**
     * Loads store for callback: cached, the value the store already holds is handed on and the server is not asked, so
     * the store's watchers are not woken (the card details' wallet pass opens the Wallet only on the user's own tap);
     * else the server is asked and its answer, posted to the watchers, is handed on (an error too).
     */
    @JvmStatic
    fun load(store: ApiLiveData<*>, cached: Boolean, owner: Any?, callback: (Any?) -> Any?, kind: Int) {
        if (cached) callback(store.value) else store.load({ callback(it) }, { callback(it) })
    }
}
