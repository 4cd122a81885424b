/*
 * Base presenter that also holds the current User, which stays null until set.
 */
package couponpresenter

import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.mvp.presenter.base.BasePresenter

open class UserCouponPresenter : BasePresenter() {
    var user: User? = null
}
