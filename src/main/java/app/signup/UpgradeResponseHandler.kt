/*
 * Consumes API results for the phone-authentication member upgrade screen. The constructor that
 * runs fixes the mode. Mode 0 routes a BasicResponse through the shared default handler with
 * success and failure callbacks. Mode 1 handles a TWID response: a zero status passes the nested
 * mobile-ID output parameters to a KYC match through the presenter's items service. A nonzero
 * status either shows an account dialog, calls the agree-upgrade contract endpoint, or falls back
 * to the default handler. All UI work goes through the presenter's view, cast to the upgrade
 * activity.
 */
package app.signup

import app.agreement.ResultMapper
import app.api.AuthorizedApiClient
import app.auth.MidAuthHandler
import coupon.CouponPromotionPresenter
import dialog.DialogUtils
import functional.ResultConsumer
import app.heartbeat.RemoteFlagProvider
import logging.LoggerHolder
import app.mapper.ResponseMapper
import mid.flow.MidUserInfo
import rxutil.RxHelper
import schedulers.SchedulerProvider
import app.view.wrapInView
import android.text.TextUtils
import gov.alvavo.card.R
import gov.alvavo.card.activity.register.upgrade.PhoneAuthUpgradeMemberActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.RegisterErrorExtraData
import gov.alvavo.card.api.entity.Response
import gov.alvavo.card.api.entity.twid.TWIDData

class UpgradeResponseHandler : ResultConsumer {
    // 0 handles a BasicResponse, 1 handles the TWID response
    val mode: Int
    val session: CouponPromotionPresenter
    val nextPage: String
    val authCode: String
    val userNo: String
    val Json: String

    /**
     * Passing the presenter first selects mode 0.
     */
    constructor(session: CouponPromotionPresenter, nextPage: String, authCode: String, userNo: String, Json: String) {
        mode = 0
        this.session = session
        this.nextPage = nextPage
        this.authCode = authCode
        this.userNo = userNo
        this.Json = Json
    }

    /**
     * Passing nextPage first selects mode 1. Callers must match the argument order to the response
     * type they subscribe for, or the cast in accept throws ClassCastException.
     */
    constructor(nextPage: String, authCode: String, userNo: String, session: CouponPromotionPresenter, Json: String) {
        mode = 1
        this.nextPage = nextPage
        this.authCode = authCode
        this.userNo = userNo
        this.session = session
        this.Json = Json
    }

    override fun accept(response: Any) {
        when (mode) {
            0 -> {
                response as BasicResponse<*>
                val session = this.session
                val view = session.view as PhoneAuthUpgradeMemberActivity
                // The success handler receives this response, all four strings and mode 1. The
                // failure handler gets mode 0.
                Response.defaultResponseHandler(response, view, null, UpgradeSuccessHandler(session, response, nextPage, authCode, userNo, Json, 1), UpgradeFailureHandler(session, 0))
            }
            else -> {
                val nextPath = this.nextPage
                val session = this.session
                val mobileId = this.userNo

                response as Response<TWIDData, *>

                if (response.status == 0) {
                    // Every slash is removed, so "/home/" becomes "home". This value is both the
                    // MidUserInfo origin and the origin given to MidAuthHandler.
                    val origin = nextPath.replace("/", "", false)
                    val device = MidUserInfo(origin, "1080320", authCode, mobileId, 0)

                    response.toString()
                    LoggerHolder.logger.i()

                    // Because of the !!, null data throws here, outside the try below, so no T203
                    // dialog is shown for it.
                    val twidData = response.data!!

                    // Any exception while walking the nested output objects or submitting the
                    // match hides loading and shows the upgrade-failure dialog with code T203.
                    try {
                        val outParams = twidData.outputParams.getmIDOutputParams().getmIDaOutputParams()
                        outParams.reqSeq
                        LoggerHolder.logger.i()
                        outParams.profile
                        LoggerHolder.logger.i()
                        outParams.sessionKey
                        LoggerHolder.logger.i()
                        LoggerHolder.logger.i()

                        val kycService = session.items as RemoteFlagProvider
                        val activity = session.view as PhoneAuthUpgradeMemberActivity
                        // reqSeq, profile and sessionKey from the TWID output go to the KYC match
                        // together with the device info. MidAuthHandler in mode 2 consumes the
                        // result.
                        kycService.submitKycMatch(activity, outParams.reqSeq, outParams.profile, outParams.sessionKey, device, MidAuthHandler(session, twidData, origin, Json, 2))
                    } catch (e: Exception) {
                        (session.view as PhoneAuthUpgradeMemberActivity).hideLoading()
                        val activity = session.view
                        val title = activity.getString(R.string.upgrade_fail)
                        val errorTemplate = activity.getString(R.string.midauth_account_error)
                        val msg = String.format(errorTemplate, "T203")
                        DialogUtils.show(activity, title, msg, R.drawable.dialog_warning, null, 8)
                        LoggerHolder.logger.e()
                    }

                } else {
                    (session.view as PhoneAuthUpgradeMemberActivity).hideLoading()
                    val errorCode = response.status
                    when (errorCode) {
                        1091005 -> {
                            val eData = response.extra as RegisterErrorExtraData?

                            if (TextUtils.isEmpty(eData?.account)) {
                                val view = session.view
                                DialogUtils.show(view, view.getString(R.string.upgrade_fail), view.getString(R.string.account_not_exist), R.drawable.dialog_warning, null, 8)
                            } else {
                                session.view.getAnalytics().logEvent("upgrade_signin_view", null)
                                val view = session.view
                                val msg = StringBuilder(view.getString(R.string.hint_input_pwd_for_migration) + "${eData!!.account}\n")
                                // Email takes priority over phone number. At most one contact line
                                // is added, and none when both are empty.
                                if (!TextUtils.isEmpty(eData.email)) {
                                    msg.append(view.getString(R.string.hint_email_show_on_screen) + "${eData.email}" + "\n")
                                } else if (!TextUtils.isEmpty(eData.phoneNo)) {
                                    msg.append(view.getString(R.string.hint_mobile_number_show_on_screen) + "${eData.phoneNo}" + "\n")
                                }
                                msg.append("\n").append(view.getString(R.string.hint_input_pwd_for_migration_2))
                                // The password prompt uses BaseViewModel mode 0 as its callback
                                // and the login string as its button label.
                                view.showEnterTextDialog(view.getString(R.string.hint_account_exist), msg.toString(), R.drawable.dialog_warning, BaseViewModel(session, 0), view.getString(R.string.login))
                            }
                        }
                        // After logging the MID error, the agree-upgrade contract endpoint is
                        // called. Its result goes to a new mode-0 handler with the same strings,
                        // so success continues through the BasicResponse path.
                        1091010 -> {
                            val view = session.view
                            view.hideLoading()
                            view.getAnalytics().logEvent("upgrade_MIDerror_view", null)

                            val service = (session.repository as AuthorizedApiClient).api.agreeUpgradeTwcaContract()
                            val mapped = RxHelper.schedule(service, service, SchedulerProvider.get()).map(ResponseMapper.instance)
                            val single = rxstub.SingleOp(mapped, 3, ActionCallback(1, session))
                            val observer = single.subscribe(UpgradeResponseHandler(session, nextPage, authCode, userNo, Json), app.agreement.ErrorConsumer(view.wrapInView(), 5))
                            // The subscription is kept in the presenter's disposables rather than
                            // left untracked.
                            session.disposables.add(observer)
                        }
                        else -> {
                            val view = session.view
                            view.getAnalytics().logEvent("upgrade_MIDerror_view", null)

                            // Any other status gets the default handling, with ResultMapper mode 9
                            // as the callback.
                            Response.defaultResponseHandler(response, session.view, null, ResultMapper(9))
                        }
                    }
                }
            }
        }
    }
}
