package presenters

import androidx.lifecycle.LifecycleOwner
import app.dialog.handlers.LambdaHandler
import gov.alvavo.card.activity.service.VoipActivity
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.card.service.livedata.LiveDataManager

/** The 1999 call screen's presenter: follows the signed-in user, whose identity goes with the call. */
class VoipPresenter internal constructor(val view: VoipActivity, private val liveDataManager: LiveDataManager) : BasePresenter() {
    var user: User? = null
    val source: User? get() = user

    override fun onCreate(owner: LifecycleOwner) {
        liveDataManager.userDataLiveData.observe(owner) { LambdaHandler(29, this).invoke(it?.user) }
    }
}
