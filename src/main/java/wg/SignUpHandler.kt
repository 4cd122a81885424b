/*
 * Each handler is built for one kind and routes every result of the basic sign-up requests by it;
 * an unknown kind does nothing.
 */
package wg

import gov.alvavo.card.api.entity.AccountTokenData
import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.api.entity.Response
import gov.alvavo.card.mvp.presenter.BasicAccountSignUpPresenter
import gov.alvavo.card.mvp.presenter.SignUpResponseConsumer
import io.reactivex.rxjava3.functions.Consumer

/** The basic sign-up's request ends: 2 and 3 the code request (its account token is kept), 0 and 1 the code check. */
class SignUpHandler(val presenter: BasicAccountSignUpPresenter, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            // Kind 0 ignores its value and hands SignUpResponseConsumer a null response with a
            // null second argument.
            0 -> SignUpResponseConsumer(presenter).accept(null as gov.alvavo.card.api.entity.BasicResponse<*>?, null)
            // Kind 1 expects a CommonResponse; any other type throws ClassCastException.
            1 -> SignUpResponseConsumer(presenter).accept(value as CommonResponse)
            2 -> presenter.view.hideLoading()
            // Kind 3 passes defaultResponseHandler a lambda that stores the data's accountToken on
            // the presenter; data that is not AccountTokenData throws.
            3 -> (value as Response<*, *>).defaultResponseHandler(presenter.view) { data: Any? ->
                presenter.accountToken = (data as AccountTokenData).accountToken
            }
        }
    }
}
