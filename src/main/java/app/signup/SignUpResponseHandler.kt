/*
 * Consumes sign-up results for PhoneAuthSignUpPresenter in two modes. Kind 0 takes a contract
 * response and passes it to defaultResponseHandler, with ContractTokenHandler on success and
 * FinishAction on error. Other kinds take a TWID identity response: status 0 pulls out the MID
 * output parameters and submits a KYC match through the presenter's sign-up state. A failure hides
 * loading, shows a dialog or requests a contract again, and logs an analytics event. Status
 * 1091010 subscribes a new kind 0 handler to a fresh contract request, so the two modes chain.
 */
package app.signup

import android.os.Bundle
import android.text.TextUtils
import app.agreement.ResultMapper
import app.auth.MidAuthHandler
import app.click.ClickDispatcher
import app.dialog.handlers.ErrorHandler
import app.dispatch5.AppUtils
import app.dispatch6.ActionDispatcher
import dialog.DialogUtils
import functional.ResultConsumer
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.ContractItem
import gov.alvavo.card.api.entity.RegisterErrorExtraData
import gov.alvavo.card.api.entity.Response
import gov.alvavo.card.api.entity.twid.TWIDData
import rxstub.SingleOp
import logging.LoggerHolder
import app.mapper.ResponseMapper
import mid.flow.MidUserInfo
import rxutil.RxHelper as SingleHelper
import schedulers.SchedulerProvider
import scope.ActivityScope

/**
 * In kind 0 the four strings go unchanged, in this order, to ContractTokenHandler; in the other
 * kind path is trimmed for MidUserInfo and email goes to MidAuthHandler.
 */
class SignUpResponseHandler(
    private val owner: PhoneAuthSignUpPresenter, private val path: String, private val type: String,
    private val idNumber: String, private val email: String, private val kind: Int
) : ResultConsumer {
    override fun accept(first: Any?) {
        // kind 0 handles the contract response, any other kind the TWID identity response
        when (kind) {
            0 -> {
                val response = first as BasicResponse<ContractItem>
                response.defaultResponseHandler(
                    owner.getActivity(),
                    onSuccess = ContractTokenHandler(owner, response, path, type, idNumber, email, 0),
                    onError = FinishAction(owner, 0)
                )
            }
            else -> {
                val response = first as Response<*, *>
                if (response.status == 0) {
                    val activity = owner.getActivity()
                    // Every slash is removed, so "12/34" becomes "1234"; the trimmed value feeds
                    // both MidUserInfo and MidAuthHandler.
                    val trimmedPath = path.replace("/", "", false)
                    val deviceInfo = MidUserInfo(trimmedPath, "1100407", type, idNumber, 0)
                    LoggerHolder.logger.i(response.toString(), *arrayOfNulls<Any>(0))
                    val twidData = response.data as TWIDData
                    try {
                        // Any exception in this chain of getters, or in the submitKycMatch call
                        // below, lands in the catch and shows the T203 dialog instead.
                        val outputParams = twidData.outputParams.getmIDOutputParams().getmIDaOutputParams()
                        LoggerHolder.logger.i(outputParams.reqSeq, *arrayOfNulls<Any>(0))
                        LoggerHolder.logger.i(outputParams.profile, *arrayOfNulls<Any>(0))
                        // the session key itself is kept out of the log
                        LoggerHolder.logger.i("sessionKey=***", *arrayOfNulls<Any>(0))
                        LoggerHolder.logger.i("", *arrayOfNulls<Any>(0))
                        val signUpState = owner.getSignUpState()
                        // MidAuthHandler with kind 1 gets the TWID data, trimmed path and email to
                        // carry on after the match result.
                        signUpState.submitKycMatch(activity, outputParams.reqSeq, outputParams.profile, outputParams.sessionKey, deviceInfo, MidAuthHandler(owner, twidData, trimmedPath, email, 1))
                    } catch (e: Exception) {
                        // Loading is hidden before the alert so the dialog is not left behind a
                        // spinner.
                        activity.hideLoading()
                        val activity2 = owner.getActivity()
                        // The same formatted "T203" text is sent as the analytics error_msg below,
                        // so the dialog and the event match.
                        DialogUtils.showAlertDialog(activity2, activity2.getString(2131952124),
                            String.format(activity.getString(2131953536), "T203"),
                            2131231113, null, 8)
                        LoggerHolder.logger.error(*arrayOfNulls<Any>(0))
                        activity.analytics.logEvent("signup_MIDerror_view", Bundle().also {
                            it.putString("error_msg", String.format(activity.getString(2131953536), "T203"))
                        })
                    }
                } else {
                    // Every non-zero status hides loading first, whichever branch follows.
                    owner.getActivity().hideLoading()
                    when (response.status) {
                        1091005 -> {
                            val data = response.extra as RegisterErrorExtraData?
                            if (TextUtils.isEmpty(data?.phoneNo) && TextUtils.isEmpty(data?.email)) {
                                owner.getActivity().showDialog("", owner.getActivity().getString(2131952125), 2131231115, ClickDispatcher(owner, 13, type))
                            } else {
                                AppUtils.showRegisterErrorDialog(owner.getActivity(), data)
                            }
                        }
                        1091010 -> {
                            // request a new contract token and pass it on to verification again
                            owner.getActivity().hideLoading()
                            val contractRequest = owner.getPresenter().api.fetchContract()
                            // The request goes through RxHelper on the provided scheduler, then
                            // ResponseMapper.DEFAULT maps the response.
                            val mapped = SingleHelper.observe(contractRequest, contractRequest, SchedulerProvider.scheduler())
                                .transform(ResponseMapper.DEFAULT)
                            val tokenAction = ActionDispatcher(9, owner)
                            val tokenSingle = SingleOp(mapped, 3, tokenAction)
                            val contractHandler = SignUpResponseHandler(owner, idNumber, type, path, email, 0)
                            val scope = ActivityScope.from(owner.getActivity())
                            // Success goes to the kind 0 handler and errors go to ErrorHandler
                            // with the activity scope; the subscription joins the presenter's
                            // disposables.
                            val observer = tokenSingle.subscribe(contractHandler, ErrorHandler(scope, 8))
                            owner.getDisposables().add(observer)
                        }
                        else -> {
                            // Any other status uses the default handler with ResultMapper kind 9
                            // as the success step.
                            response.defaultResponseHandler(owner.getActivity(), onSuccess = ResultMapper(9))
                        }
                    }
                    // Logged for every non-zero status after its branch, for example reasonPhrase
                    // "Failed" with status 1091005 gives "Failed（1091005）".
                    owner.getActivity().analytics.logEvent("signup_MIDerror_view", Bundle().also {
                        it.putString("error_msg", response.reasonPhrase + "（" + response.status + "）")
                    })
                }
            }
        }
    }
}
