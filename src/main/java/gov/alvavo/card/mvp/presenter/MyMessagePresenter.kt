/*
 * Fetches data for MyMessageView and keeps it current. onCreate listens on the event bus for
 * MessageTypeData events, refreshes the user data behind a loading indicator, and observes that
 * data for the view's lifecycle. loadMessages fetches the messages on request. Every subscription
 * is added to the inherited disposables.
 */
package gov.alvavo.card.mvp.presenter

import androidx.lifecycle.LifecycleOwner
import bus.RxBus
import callback.MessageResultConsumer
import callback.NewsResultConsumer
import contract.MyMessageContract
import contract.MyMessageView
import event.MessageTypeData
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.card.service.livedata.LiveDataManager
import errors.ErrorHandlers as EventErrorHandlers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import observer.UserDataObserver
import app.cachekey.TaipeiCardServiceApi

class MyMessagePresenter(
    val view: MyMessageView,
    val repository: TaipeiCardServiceApi,
    val liveDataManager: LiveDataManager
) : BasePresenter(), MyMessageContract {
    
    var state = 0

    override fun onCreate(owner: LifecycleOwner) {
        val intLiveData = liveDataManager.getCardStatusLiveData()
        // Each MessageTypeData posted on the bus goes to NewsResultConsumer, together with the
        // card status LiveData read just above.
        disposables.add(RxBus.Holder.instance.toObservable(MessageTypeData::class.java)
            .subscribe(NewsResultConsumer(this, intLiveData), mi.RxDefaults.errorConsumer, mi.RxDefaults.emptyAction, mi.RxDefaults.emptyConsumer))
        view.showLoading()
        // Only the success callback hides the loading indicator. On failure,
        // defaultErrorHandle(view) receives the error instead.
        liveDataManager.getUserDataLiveData()
            .refresh({
                view.hideLoading()
            }, defaultErrorHandle(view))

        liveDataManager.getUserDataLiveData().observe(
            view.getLifecycleOwner(), UserDataObserver(this)
        )
    }

    override fun loadMessages() {
        // The same consumer class is built with 0 for the request's success step and with 1 for
        // the final observer. Errors go to the MY_MESSAGES handler.
        val request = ri.SingleOnSuccess(repository.getMyMessages().observeOn(ii.Schedulers.mainThread()), MessageResultConsumer(this, 0))
        val observer = ConsumerSingleObserver(MessageResultConsumer(this, 1), EventErrorHandlers.MY_MESSAGES)
        request.subscribe(observer)
        // The observer is itself the Disposable, so adding it here lets the pending request be
        // cancelled with the others.
        disposables.add(observer)
    }
}
