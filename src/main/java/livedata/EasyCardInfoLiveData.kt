package livedata

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.cachekey.TaipeiCardServiceApi
import gov.alvavo.card.api.entity.card.EasyCardInfo
import gov.alvavo.card.service.livedata.EasyCardInfoLiveDataDefaultErrorHandle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.schedulers.Schedulers
import ui.BaseView

/** The user's EasyCard information. */
class EasyCardInfoLiveData(val api: TaipeiCardServiceApi) : MutableLiveData<EasyCardInfo?>() {
    companion object {
        @JvmStatic
        fun defaultErrorHandle(view: BaseView): (Throwable) -> Unit = EasyCardInfoLiveDataDefaultErrorHandle(view)
    }
    fun k(data: EasyCardInfo?) = postValue(data)

    /** Fetches the linked EasyCard (virtualtpcard/binding/current): CallbackDispatcher 6 holds it, ActionConsumer 6 clears it on an error. */
    @Suppress("UNCHECKED_CAST")
    fun refresh(onDone: (() -> Unit)? = null) {
        Single.wrap(api.fetchCurrentBinding() as SingleSource<Any>).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(app.common.ui.CallbackDispatcher(this, 6, onDone), app.common.ui.ActionConsumer(this, 6, null))
    }

    private val watchers = java.util.WeakHashMap<LifecycleOwner, Unit>()

    /** Each screen that shows the card fetches it anew whenever it starts (another screen may keep this watched meanwhile). */
    override fun observe(owner: LifecycleOwner, observer: Observer<in EasyCardInfo?>) {
        super.observe(owner, observer)
        if (watchers.put(owner, Unit) == null) owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = refresh()
        })
    }
}
