package gov.alvavo.card.mvp.presenter

import androidx.lifecycle.LifecycleOwner
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.card.service.livedata.LiveDataManager
import app.cachekey.TaipeiCardServiceApi
import mh.BasicInfoDeleteEvent
import mh.BasicInfoEvent
import mh.PassCodeQueryEvent
import mi.a_2
import bus.RxBus
import vg.BasicInfoView
import wg.BusEventConsumer
import wg.LiveDataObserver

/**
 * Base presenter for basic-info screens. It subscribes once to bus events and live data for the
 * lifetime of the presenter.
 */
abstract class BasicInfoPresenter(
    val view: BasicInfoView,
    val qrCodeService: TaipeiCardServiceApi,
    val liveDataManager: LiveDataManager
) :
    BasePresenter() {
    var initialized = false

    fun observeLiveData() {
        // Each source gets its own LiveDataObserver index, all tied to the view's lifecycle owner.
        liveDataManager.healthPointLazy.observe(view.lifecycleOwner(), LiveDataObserver(this, 0))

        // The card list is fetched only if it has not loaded yet, so later calls reuse the data.
        // Fetch errors go to InitBasicInfoErrorHandler.
        if (!liveDataManager.tpCardListLiveData.loaded) {
            liveDataManager.tpCardListLiveData.refresh(null, InitBasicInfoErrorHandler)
        }

        liveDataManager.tpCardListLiveData.observe(view.lifecycleOwner(), LiveDataObserver(this, 1))

        liveDataManager.couponCountData.observe(view.lifecycleOwner(), LiveDataObserver(this, 2))
    }

    override fun onResume(owner: LifecycleOwner) {
        // 事件訂閱只建立一次
        synchronized(initialized) {
            if (!initialized) {
                disposables.b(
                    RxBus.Holder.instance.toObservable(PassCodeQueryEvent::class.java)
                        .m(BusEventConsumer(this, 0), a_2.e, a_2.c, a_2.d)
                )
                disposables.b(RxBus.Holder.instance.toObservable(BasicInfoEvent::class.java)
                    .m(BusEventConsumer(this, 1), a_2.e, a_2.c, a_2.d))
                disposables.b(RxBus.Holder.instance.toObservable(BasicInfoDeleteEvent::class.java)
                    .m(
                        BusEventConsumer(this, 2),
                        a_2.e,
                        a_2.c,
                        a_2.d
                    ))
                observeLiveData()
                // Set only after every subscription and observer is added.
                initialized = true
            }
        }
    }
}
