/*
 * Drives ApiLiveData stores for callers that pass untyped callbacks; the store must be an
 * ApiLiveData, or the cast throws.
 */
package app.core

import io.reactivex.rxjava3.functions.Consumer

object StoreLoader {
    @JvmStatic
    fun load(store: Any?, onError: Any?, mask: Int) = (store as ApiLiveData<*>).refresh(errorOf(onError))

    @JvmStatic
    fun load(store: Any?, force: Boolean, onError: Any?, onSuccess: Any?, mask: Int) {
        val live = store as ApiLiveData<*>
        val current = live.value
        // Unless forced, a held value goes straight to onSuccess with no request. Otherwise
        // refresh runs, and only failures reach a callback here, because the new value arrives
        // through the live data.
        if (!force && current != null) deliver(onSuccess, current) else live.refresh(errorOf(onError))
    }

    @Suppress("UNCHECKED_CAST")
    private fun deliver(callback: Any?, value: Any?) {
        when (callback) {
            is Function1<*, *> -> (callback as (Any?) -> Any?)(value)
            is Consumer<*> -> (callback as Consumer<Any?>).accept(value)
        }
    }

    /**
     * The throwable reaches onError only when onError is a lambda or a Consumer.
     */
    private fun errorOf(onError: Any?): (Throwable) -> Unit = { deliver(onError, it) }
}
