/*
 * Ends the loading state after a password request. As an error consumer it also prints the stack
 * trace, and the two-argument form ignores both values and hides loading either way.
 */
package gov.alvavo.card.mvp.presenter

import gov.alvavo.card.api.entity.CommonResponse
import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.Consumer

class PasswordChangeErrorHandler(val presenter: ChangePasswordPresenter) : Consumer<Throwable>,
    BiConsumer<CommonResponse?, Throwable?> {

    override fun accept(error: Throwable) {
        error.printStackTrace()
        presenter.activity.hideLoading()
    }

    override fun accept(response: CommonResponse?, e: Throwable?) {
        presenter.activity.hideLoading()
    }
}
