/*
 * Handles replies on the contact-edit screen. As a Consumer, it passes the response to its default
 * handling with a retry message and a ContactSubmitHandler. As a BiConsumer, it just shows the
 * loading indicator.
 */
package gov.alvavo.card.mvp.presenter

import agreement.ScreenLifecycleObserver
import gov.alvavo.card.R
import gov.alvavo.card.activity.user.EditMyContactInfoActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.CommonResponse

class ResetEmailFailureHandler(val presenter: ScreenLifecycleObserver) :
    io.reactivex.rxjava3.functions.Consumer<CommonResponse>, io.reactivex.rxjava3.functions.BiConsumer<BasicResponse<*>, Throwable> {
    /**
     * The casts need presenter.view to be an EditMyContactInfoActivity; any other view type
     * throws.
     */
    override fun accept(response: CommonResponse) {
        response.defaultResponseHandler(
            presenter.view as EditMyContactInfoActivity,
            presenter.view.getString(R.string.dialog_sent_error_retry),
            ContactSubmitHandler(presenter, 0)
        )
    }

    /**
     * Both arguments are ignored, so this runs the same way whether or not there was an error.
     */
    override fun accept(key: BasicResponse<*>?, response: Throwable?) {
        (presenter.view as EditMyContactInfoActivity).showLoading()
    }

}
