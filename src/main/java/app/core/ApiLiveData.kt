/*
 * Keeps at most one request running. refresh and load each dispose the previous subscription
 * before starting another, so a reply from a superseded call is not posted. onActive starts a
 * request when no value is held, and load adds a success callback and returns the subscription.
 * Most other methods route into load or refresh.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import gov.alvavo.card.api.entity.BasicResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/** One API call's response data held as live data: refresh asks the server again and posts the data that comes back. */
open class ApiLiveData<T>(private val call: () -> SingleSource<*>) : MutableLiveData<T?>() {
    private var job: Disposable? = null

    @Suppress("UNCHECKED_CAST")
    open fun refresh(onError: (Throwable) -> Unit = {}) {
        job?.dispose()
        // Errors go only to onError, whose default drops them; the response's data is posted even
        // when it is null.
        job = Single.wrap(call() as SingleSource<BasicResponse<T>>).subscribe({ postValue(it.data) }, onError)
    }

    fun fetch() = refresh()

    /**
     * A held null, including posted null data, triggers another request when observers become
     * active.
     */
    override fun onActive() { if (value == null) refresh() }
    fun e(owner: androidx.lifecycle.LifecycleOwner, observer: androidx.lifecycle.Observer<in T?>) = observe(owner, observer)

    val cachedValue: T? get() = value

    @Suppress("UNCHECKED_CAST")
    fun load(onSuccess: (Any?) -> Unit, onError: (Throwable) -> Unit): Disposable {
        job?.dispose()
        return Single.wrap(call() as SingleSource<BasicResponse<T>>)
            .subscribe({ postValue(it.data); onSuccess(it.data) }, onError).also { job = it }
    }

    fun submit(argument: Any?, mapper: (Any?) -> Any?) = load({ mapper(it) }, {})
    fun setCallbacks(onSuccess: Consumer<in Any?>, onError: Consumer<in Throwable>) = load(onSuccess::accept, onError::accept)
    fun subscribe(onDone: () -> Any?, onError: Consumer<in Throwable>) = load({ onDone() }, onError::accept)
    fun execute(action: () -> Any?, onError: Consumer<in Throwable>) = subscribe(action, onError)
    fun request(onSuccess: Consumer<in Any?>, onError: Consumer<in Throwable>) = setCallbacks(onSuccess, onError)
    fun l(onSuccess: (Any?) -> Unit, onError: (Throwable) -> Unit) = load(onSuccess, onError)
    fun observe(onDone: () -> Any?, onError: Consumer<in Throwable>) = subscribe(onDone, onError)
    /**
     * True only while the latest request is pending, since Rx marks a lambda subscriber disposed
     * once it ends. Before any request it is false.
     */
    val p: Boolean get() = job?.isDisposed == false
    fun addSource(argument: Any?, onError: (Any?) -> Any?) = refresh { onError(it) }
}
