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
import handler.EventErrorHandlers
import io.reactivex.internal.observers.ConsumerSingleObserver
import observer.UserDataObserver
import app.cachekey.TaipeiCardServiceApi

/**
 * Presenter for the user's message list.
 */
class MyMessagePresenter(
    val view: MyMessageView,
    val repository: TaipeiCardServiceApi,
    val liveDataManager: LiveDataManager
) : BasePresenter(), MyMessageContract {
    
    var state = 0

    /**
     * Loading stays visible until the user data refresh finishes. The observer is tied to the
     * view's lifecycle owner rather than to owner.
     */
    override fun onCreate(owner: LifecycleOwner) {
        val intLiveData = liveDataManager.getCardStatusLiveData()
        disposables.b(RxBus.Holder.instance.toObservable(MessageTypeData::class.java)
            .m(NewsResultConsumer(this, intLiveData), mi.a_2.e, mi.a_2.c, mi.a_2.d))
        view.showLoading()
        liveDataManager.getUserDataLiveData()
            .refresh({
                view.hideLoading()
            }, defaultErrorHandle(view))

        liveDataManager.getUserDataLiveData().observe(
            view.getLifecycleOwner(), UserDataObserver(this)
        )
    }

    /**
     * Each call issues a new request. The observer is added to disposables so it is disposed with
     * the presenter.
     */
    override fun loadMessages() {
        val request = ri.SingleOnSuccess(repository.getMyMessages().k(ii.a_2.a()), MessageResultConsumer(this, 0))
        val observer = ConsumerSingleObserver(MessageResultConsumer(this, 1), EventErrorHandlers.MY_MESSAGES)
        request.b(observer)
        disposables.b(observer)
    }
}
