/*
 * Loads the signed-in member's platform applications when the screen is created and splits them
 * into pending and finished lists for the view. onCreate shows a loading indicator, requests the
 * list for the member's id, switches to the main thread, hides loading on success and passes the
 * response to showApplies. Errors go to defaultErrorHandle(view). The request is kept in the
 * disposables set from BasePresenter.
 */
package gov.alvavo.card.mvp.presenter

import androidx.lifecycle.LifecycleOwner
import contract.ServicePlatformContract
import contract.ServicePlatformView
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.platform.PlatformApplyData
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.card.service.livedata.UserDataLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.cachekey.TaipeiCardServiceApi
import java.util.ArrayList

class ServicePlatformPresenter(private val view: ServicePlatformView,
                               private val api: TaipeiCardServiceApi,
                               private val userDataLiveData: UserDataLiveData) : BasePresenter(), ServicePlatformContract {

    override fun onCreate(owner: LifecycleOwner) {
        view.showLoading()
        // userDataLiveData.value must already hold a member here. A null value throws after
        // showLoading has already run, before any request starts.
        disposables.add(api.getPlatformApplyList((userDataLiveData.value!!.member).id)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { view.hideLoading() }
                .subscribe({ response -> showApplies(response as BasicResponse<List<PlatformApplyData>>) }, defaultErrorHandle(view)))
    }

    private fun showApplies(response: BasicResponse<List<PlatformApplyData>>) {
        val data = response.data
        val pendings = ArrayList<PlatformApplyData>()
        val finished = ArrayList<PlatformApplyData>()
        // data!! throws if the response carries no data. An empty list still calls both view
        // methods, each with an empty list.
        for (item in data!!) {
            // Applications with one of these review results count as finished
            val descmessage = item.descmessage
            // Any other descmessage, including null, makes the item pending. Items keep their
            // response order within each list.
            if (descmessage != "通過" && descmessage != "不通過" && descmessage != "存查" && descmessage != "已結案") {
                pendings.add(item)
            } else {
                finished.add(item)
            }
        }
        view.showPendingApplies(pendings)
        view.showFinishedApplies(finished)
    }
}
