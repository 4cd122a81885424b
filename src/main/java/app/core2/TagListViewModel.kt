package app.core2

import androidx.lifecycle.ViewModel as A_2
import app.cachekey.ServiceListApi
import app.deeplink.NativeActionRouter
import app.dispatch11.ActionDispatcher
import schedulers.SchedulerProvider
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver

class TagListViewModel(val api: ServiceListApi) : A_2() {
    var loadSubscription: ConsumerSingleObserver? = null

    init {
        loadSubscription?.let {
            if (!it.isDisposed) {
                DisposableHelper.dispose(it)
            }
        }
        // The request starts as soon as the view model is built. It is kept in loadSubscription so
        // h can dispose it.
        loadSubscription =
            rxstub.SingleOp(
                rxstub.SingleOp(
                    api.listRidingStoreCodes(),
                    com.google.gson.internal.a_2(29),
                    2,
                ),
                0,
                SchedulerProvider.scheduler(),
            ).subscribe(
                NativeActionRouter(this, 6, null),
                ActionDispatcher(this, 9, null),
            )
    }

    /**
     * A load that is still active is disposed here. A null or already disposed subscription is
     * left alone.
     */
    override fun onCleared() {
        loadSubscription?.let {
            if (!it.isDisposed) {
                DisposableHelper.dispose(it)
            }
        }
    }
}
