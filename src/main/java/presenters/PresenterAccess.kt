/*
 * Reads the host, repository or access token from presenters of unrelated types by checking each
 * known type in turn. Any other type, or null, throws ClassCastException naming its class.
 */
package presenters

import app.bill.ActivityLifecycleTask
import app.bill.ActivityStateObserver
import app.bill.ActivityTask
import coupon.CouponPromotionPresenter
import gov.alvavo.card.mvp.presenter.galnovik.SatisfactionSurveyPresenter

object PresenterAccess {
    /**
     * For the survey and easy-card presenters the host is their view, and for the subscription
     * loader it is its activity.
     */
    @JvmStatic fun host(presenter: Any?): Any? = when (presenter) {
        is ActivityTask -> presenter.host
        is ActivityStateObserver -> presenter.host
        is ActivityLifecycleTask -> presenter.host
        is CouponPromotionPresenter -> presenter.host
        is SatisfactionSurveyPresenter -> presenter.view
        is gov.alvavo.card.mvp.presenter.BindEasyCardPresenter -> presenter.view
        is app.handler.SubscribeListLoader -> presenter.activity
        else -> throw ClassCastException("${presenter?.javaClass} has no host")
    }

    @JvmStatic fun repository(presenter: Any?): Any? = when (presenter) {
        is ActivityStateObserver -> presenter.repository
        is ActivityLifecycleTask -> presenter.repository
        else -> throw ClassCastException("${presenter?.javaClass} has no repository")
    }

    /**
     * Only activity-state presenters carry a token.
     */
    @JvmStatic fun accessToken(presenter: Any?): Any? = when (presenter) {
        is ActivityStateObserver -> presenter.accessToken
        else -> throw ClassCastException("${presenter?.javaClass} has no access token")
    }
}
