/*
 * Base for basic-info screens. On the first resume it subscribes to three RxBus event types and
 * three LiveData sources, all routed back into this presenter through consumers and observers
 * tagged by an index. The initialized flag, guarded by the presenter's monitor, keeps later
 * resumes from adding duplicate subscriptions. The card list is refreshed only if it has not been
 * loaded yet, and errors from that refresh are ignored.
 */
package gov.alvavo.card.mvp.presenter

import androidx.lifecycle.LifecycleOwner
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.card.service.livedata.LiveDataManager
import app.cachekey.TaipeiCardServiceApi
import mh.BasicInfoDeleteEvent
import mh.BasicInfoEvent
import mh.PassCodeQueryEvent
import mi.RxDefaults
import bus.RxBus
import vg.BasicInfoView
import observers.BusEventConsumer
import callback.LiveDataObserver

abstract class BasicInfoPresenter(
    val view: BasicInfoView,
    val qrCodeService: TaipeiCardServiceApi,
    val liveDataManager: LiveDataManager
) :
    BasePresenter() {
    /**
     * Set once under synchronized(this) in onResume; setting it back to false would let the next
     * resume subscribe a second time.
     */
    var initialized = false

    fun observeLiveData() {
        // Reading healthPointLazy.value builds the lazy LiveData on first access. Every observer
        // is bound to view.lifecycleOwner(), so LiveData drops it when that owner is destroyed.
        liveDataManager.healthPointLazy.value.observe(view.lifecycleOwner(), LiveDataObserver(this, 0))

        if (!liveDataManager.tpCardListLiveData.loaded) {
            // InitBasicInfoErrorHandler discards the error, so a failed first load shows nothing
            // to the user.
            liveDataManager.tpCardListLiveData.refresh(null, InitBasicInfoErrorHandler)
        }

        liveDataManager.tpCardListLiveData.observe(view.lifecycleOwner(), LiveDataObserver(this, 1))

        liveDataManager.couponCountData.observe(view.lifecycleOwner(), LiveDataObserver(this, 2))
    }

    override fun onResume(owner: LifecycleOwner) {
        // 事件訂閱只建立一次
        synchronized(this) {
            if (!initialized) {
                disposables.add(
                    RxBus.Holder.instance.toObservable(PassCodeQueryEvent::class.java)
                        .subscribe(BusEventConsumer(this, 0), RxDefaults.errorConsumer, RxDefaults.emptyAction, RxDefaults.emptyConsumer)
                )
                disposables.add(RxBus.Holder.instance.toObservable(BasicInfoEvent::class.java)
                    .subscribe(BusEventConsumer(this, 1), RxDefaults.errorConsumer, RxDefaults.emptyAction, RxDefaults.emptyConsumer))
                disposables.add(RxBus.Holder.instance.toObservable(BasicInfoDeleteEvent::class.java)
                    .subscribe(
                        BusEventConsumer(this, 2),
                        RxDefaults.errorConsumer,
                        RxDefaults.emptyAction,
                        RxDefaults.emptyConsumer
                    ))
                observeLiveData()
                initialized = true
            }
        }
    }
}
