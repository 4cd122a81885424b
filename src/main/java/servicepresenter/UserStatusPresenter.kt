package servicepresenter

import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.mvp.presenter.base.BasePresenter

/** Holds the signed-in user and checks that the account may use the service. */
open class UserStatusPresenter : BasePresenter() {
    var user: User? = null
    var verified = false
    open fun verifyUserStatus() {
        verified = user != null
    }
}
