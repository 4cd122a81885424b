/*
 * Loads the riding store codes once, at construction, and posts them to tagList. The request
 * passes through two SingleOp wrappers before subscription; a success reaches i, an error goes to
 * ActionDispatcher, and onCleared disposes the subscription if it is still live.
 */
package app.core

import androidx.lifecycle.ViewModel
import app.cachekey.ServiceListApi
import app.deeplink.NativeActionRouter
import app.dispatch11.ActionDispatcher
import schedulers.SchedulerProvider
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver

class TagListViewModel(val api: ServiceListApi) : ViewModel() {
    var loadSubscription: ConsumerSingleObserver<*>? = null

    init {
        loadSubscription?.let {
            if (!it.isDisposed) {
                DisposableHelper.dispose(it)
            }
        }
        loadSubscription =
            rxstub.SingleOp(
                rxstub.SingleOp(
                    api.listRidingStoreCodes(),
                    app.rx.SingleMapper(29),
                    2,
                ),
                0,
                SchedulerProvider.scheduler(),
            ).subscribe(
                io.reactivex.rxjava3.functions.Consumer<Any?> { i(it as List<Any?>) },
                ActionDispatcher(this, 9, null),
            ) as ConsumerSingleObserver<*>
    }

    /**
     * Skips disposal when the observer has already finished or been disposed.
     */
    override fun onCleared() {
        loadSubscription?.let {
            if (!it.isDisposed) {
                DisposableHelper.dispose(it)
            }
        }
    }
    val tagList = androidx.lifecycle.MutableLiveData<List<Any?>>()

    /**
     * postValue lets the subscription deliver from any thread; observers get the list on the main
     * thread.
     */
    fun i(list: List<Any?>?) { tagList.postValue(list) }
}
