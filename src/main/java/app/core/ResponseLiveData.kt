package app.core

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable

/** One API call's whole response (status and payload) held as live data, for observers that run its response handler. */
class ResponseLiveData(private val call: () -> SingleSource<*>) : MutableLiveData<Any?>() {
    private var job: Disposable? = null

    @Suppress("UNCHECKED_CAST")
    fun refresh(onError: (Throwable) -> Unit = {}) {
        job?.dispose()
        job = Single.wrap(call() as SingleSource<Any>).subscribe({ postValue(it) }, onError)
    }

    override fun onActive() { if (value == null) refresh() }

    fun e(owner: androidx.lifecycle.LifecycleOwner, observer: androidx.lifecycle.Observer<in Any?>) = observe(owner, observer)
}
