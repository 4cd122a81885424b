/*
 * Handles the server reply in basic-account sign-up. Status 0 either exchanges tokens for a known
 * account id or opens the data-entry screen. One specific status gets its own alert, and all
 * others go to defaultResponseHandler. The two-argument accept only hides loading.
 */
package gov.alvavo.card.mvp.presenter

import alert.showAlert
import android.content.Intent
import android.os.Bundle
import callbacks.DialogCallback as DefaultAction
import app.agreement.ErrorConsumer as ErrorHandlerConsumer
import errors.ErrorHandlers
import gov.alvavo.card.R
import gov.alvavo.card.activity.register.BasicAccountSignUpActivity
import gov.alvavo.card.activity.register.BasicAccountSignUpInputDataActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.data.RegisterType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import app.mapper.ResponseMapper
import app.galnovik.model.RegisterData
import security.RandomStringGenerator
import gov.alvavo.card.mvp.presenter.BasicAccountSignUpPresenter as BasicSignUpPresenter

class SignUpResponseConsumer(val presenter: BasicSignUpPresenter) : BiConsumer<BasicResponse<*>?, Throwable?>,
    Consumer<CommonResponse> {

    override fun accept(response: BasicResponse<*>?, e: Throwable?) {
        (presenter.view as BasicAccountSignUpActivity).hideLoading()
    }

    override fun accept(response: CommonResponse) {
        response.toString()
        app.log.Logger2.i(*emptyArray<Any>())
        val code = response.status
        val activity = presenter.view as BasicAccountSignUpActivity
        if (code == 0) {
            val basicBundle = Bundle()
            val accountTokenMap = HashMap<String, String>()
            accountTokenMap["accountToken"] = presenter.accountToken
            // phoneNo must already be set, otherwise this line throws, as does the branch without
            // an account id.
            accountTokenMap["phoneNo"] = presenter.phoneNo!!
            val accountId = presenter.accountId
            if (accountId != null) {
                // A missing contract token is sent as an empty string to both RegisterData and the
                // token exchange.
                val contractToken = presenter.contractToken ?: ""
                val data = RegisterData(RegisterType.BASIC, accountId, contractToken, accountTokenMap)
                basicBundle.putParcelable("registerData", data)

                // A single nonce is passed twice to exchangeToken and also to ActionCallback, so
                // the later step sees the same value.
                val nonce = RandomStringGenerator(1).generate()
                // getValue cannot fail here because accountToken was put into the map just above.
                // The exchange runs on the io scheduler and its result is delivered on the main
                // thread.
                val obClientAssertion =
                    presenter.repository.service
                        .exchangeToken(accountTokenMap.getValue("accountToken"), contractToken, accountId, nonce, nonce)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                // The result passes through ResponseMapper 5 before ActionCallback 6 receives it.
                // Failures go to the activity's error handlers, and the subscription is kept in
                // presenter.disposables.
                val obAccessToken = rxstub.SingleOp(
                    obClientAssertion, 3, ResponseMapper(5, presenter))
                val handler1 = app.ui.ActionCallback(presenter, nonce, data, 6)
                val errorHandler = ErrorHandlers.forActivity(activity)
                val observer = obAccessToken.subscribe(handler1, ErrorHandlerConsumer(errorHandler, 7))
                presenter.disposables.add(observer)
            } else {
                // Without an account id, the tokens and phone number are forwarded as extras, and
                // the result returns under request code 10.
                val basicSignUpBundle = Bundle()
                basicSignUpBundle.putString("phoneNo", presenter.phoneNo!!)
                basicSignUpBundle.putString("accountToken", presenter.accountToken)
                basicSignUpBundle.putString("contractToken", presenter.contractToken)
                val basicSignUpIntent = Intent(activity, BasicAccountSignUpInputDataActivity::class.java)
                basicSignUpIntent.putExtras(basicSignUpBundle)
                activity.startActivityForResult(basicSignUpIntent, 10)
                activity.overridePendingTransition(R.anim.hold, R.anim.slide_out_top)
            }
        } else if (response.status == 1091081) {
            // This status shows an alert with the server-error title and the forget_pwd_email_use
            // message.
            activity.showAlert(
                activity.getString(R.string.query_server_error),
                activity.getString(R.string.forget_pwd_email_use), R.drawable.vector_warning
            )
        } else {
            response.defaultResponseHandler(
                presenter.view, callback = DefaultAction(10)
            )
        }
    }
}
