/*
 * Shows EasyCard info and health points taken from shared LiveData sources held by
 * LiveDataManager. onCreate shows loading and observes both sources with the view's lifecycle
 * owner, so updates follow the view's lifecycle. Loading is hidden when the health-point
 * subscription reports success, and failures go to EasyCardInfoLiveData.defaultErrorHandle.
 */
package gov.alvavo.card.mvp.presenter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import contract.TaipeiPointInfoContract
import contract.TaipeiPointInfoView
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import livedata.EasyCardInfoLiveData
import gov.alvavo.card.service.livedata.LiveDataManager

class TaipeiPointInfoPresenter(private val view: TaipeiPointInfoView,
                               private val liveDataManager: LiveDataManager) : BasePresenter(), TaipeiPointInfoContract {

    override fun onCreate(owner: LifecycleOwner) {
        view.showLoading()

        val easyCardInfoLiveData = liveDataManager.easyCardInfoLiveData

        val healthPointLiveData = liveDataManager.healthPointLazy.value
        // Each emitted info value is forwarded unchanged to the view.
        easyCardInfoLiveData.observe(view.lifecycleOwner, Observer { info -> view.showEasyCardInfo(info) })
        healthPointLiveData.subscribe({ view.hideLoading() },
                EasyCardInfoLiveData.defaultErrorHandle(view)
        )
        healthPointLiveData.observe(view.lifecycleOwner, Observer { point -> view.showHealthPoint(point) })
    }
}
