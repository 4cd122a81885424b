/*
 * A live value whose base load hands the held value straight to onSuccess; subclasses override
 * load to fetch first. refresh only calls load. i sets the value synchronously, so it must run on
 * the main thread.
 */
package app.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.reactivex.rxjava3.functions.Consumer

/** A live value of the signed-in user's list; load hands the value it holds to the given callbacks. */
open class SessionState : MutableLiveData<Any?>() {

    open fun load(onSuccess: Any?, onError: Any?) {
        deliver(onSuccess, value)
    }

    fun e(owner: LifecycleOwner, observer: Observer<in Any?>) = observe(owner, observer)

    fun i(newValue: Any?) {
        value = newValue
    }

    @Suppress("UNCHECKED_CAST")
    protected fun deliver(callback: Any?, item: Any?) {
        when (callback) {
            is Function1<*, *> -> (callback as (Any?) -> Any?)(item)
            is Consumer<*> -> (callback as Consumer<Any?>).accept(item)
            is Observer<*> -> (callback as Observer<Any?>).onChanged(item)
        }
    }

    open fun refresh(onSuccess: Any?, onError: Any?) = load(onSuccess, onError)
}
