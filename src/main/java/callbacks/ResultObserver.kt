package callbacks

import androidx.lifecycle.Observer
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.mvp.presenter.EpidemicPreventionCheckInResultPresenter

/** The check-in result presenter's observers: 0 the signed-in user, 1 the mobile barcode. */
class ResultObserver(val presenter: EpidemicPreventionCheckInResultPresenter, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 0) ((value as? User) ?: presenter.liveDataManager.userDataLiveData.value?.user)?.let { presenter.user = it }
    }
}
