/*
 * Loads the list of card services a user can add and opens the agreement screen for the one
 * selected. onCreate shows loading and subscribes to the service list request, with
 * CardServiceCallbacks handling the success step and the result. Disposing the presenter's
 * disposables cancels that request.
 */
package gov.alvavo.card.mvp.presenter.card

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import cardhandler.CardServiceCallbacks
import contract.AddCardServiceContract
import contract.AddCardServiceView
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.card.ApplyCardServiceData
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import app.cachekey.TaipeiCardServiceApi
import ri.SingleOnSuccess

class AddCardServicePresenter constructor(
    val view: AddCardServiceView,
    val api: TaipeiCardServiceApi
) : BasePresenter(), AddCardServiceContract {

    /**
     * Ignores its list argument and shows the captured response's data instead, which throws if
     * that data is null.
     */
    inner class ServiceListCallback(private val response: BasicResponse<List<ApplyCardServiceData>>) :
        (List<ApplyCardServiceData>?) -> Unit {
        override fun invoke(list: List<ApplyCardServiceData>?) {
            view.showCardServices(response.data!!)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        view.showLoading()
        val single = api.getApplyCardServices()
            .observeOn(AndroidSchedulers.mainThread())
        val withCallback = SingleOnSuccess(single, CardServiceCallbacks(this, 0))
        val observer = ConsumerSingleObserver<BasicResponse<List<ApplyCardServiceData>>>(
            CardServiceCallbacks(this, 1),
            view.defaultErrorHandle()
        )
        withCallback.subscribe(observer)
        // The observer itself is the disposable, so adding it lets the presenter cancel the
        // pending request.
        disposables.add(observer)
    }

    override fun onServiceSelected(data: ApplyCardServiceData?) {
        val bundle = Bundle()
        // A null data is still stored in the bundle. The agreement presenter's onCreate then
        // throws when it reads this entry.
        bundle.putParcelable("applyCardServiceData", data)
        view.openAgreement(bundle)
    }
}
