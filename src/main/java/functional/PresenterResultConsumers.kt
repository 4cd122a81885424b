/*
 * Factory functions, all named ResultConsumer, that build RxJava callbacks bound to one presenter
 * and a captured value. The consumers cast the untyped reply to a response and hand it to
 * defaultResponseHandler with a success step. The Actions hide loading and give the captured data
 * to the view. One Function chains the contract reply into the code request. Overloads differ only
 * by parameter types, so argument order matters, as in the OCR one that takes its data first.
 */
package functional

import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.mvp.presenter.BasicAccountSettingPwdPresenter
import gov.alvavo.card.mvp.presenter.RegisterAccountSuccessCallback

fun ResultConsumer(presenter: BasicAccountSettingPwdPresenter, pwd: String): ResultConsumer = object : ResultConsumer {
    override fun accept(value: Any?) {
        (value as CommonResponse).defaultResponseHandler(presenter.view, RegisterAccountSuccessCallback(presenter, pwd))
    }
}

fun ResultConsumer(presenter: gov.alvavo.card.mvp.presenter.BasicAccountSignUpPresenter, phoneNo: String) =
    io.reactivex.rxjava3.functions.Function<gov.alvavo.card.api.entity.BasicResponse<gov.alvavo.card.api.entity.ContractItem>,
        io.reactivex.rxjava3.core.SingleSource<gov.alvavo.card.api.entity.BasicResponse<gov.alvavo.card.api.entity.AccountTokenData>>> { response ->
        presenter.contractToken = response.data?.contractToken
        presenter.repository.apiService.sendBasicAccountCode(phoneNo, presenter.contractToken)
    }

fun ResultConsumer(presenter: gov.alvavo.card.mvp.presenter.register.IdCardAuthStep3Presenter, verifyCode: String): ResultConsumer = object : ResultConsumer {
    override fun accept(value: Any?) {
        // Loading is hidden before the reply is judged, so it goes away whatever the outcome.
        presenter.view.hideLoading()
        (value as CommonResponse).defaultResponseHandler(presenter.view) { _: Void? -> presenter.openSettingPwd(verifyCode) }
    }
}

fun ResultConsumer(presenter: gov.alvavo.card.mvp.presenter.EpidemicPreventionCheckInPresenter, response: gov.alvavo.card.api.entity.mycode.MyCodeResponseData) =
    io.reactivex.rxjava3.functions.Action {
        presenter.view.hideLoading()
        // The check-in data travels under myCodeResponseData, the same key the check-in result
        // screen reads from its extras.
        presenter.view.onCheckInComplete(android.os.Bundle().apply { putParcelable("myCodeResponseData", response) })
    }

fun ResultConsumer(ocrData: gov.alvavo.card.api.entity.OCRIdentifyData, presenter: gov.alvavo.card.mvp.presenter.register.IdCardDataEditPresenter): ResultConsumer =
    object : ResultConsumer {
        override fun accept(value: Any?) = presenter.onRecognitionConfirmed(ocrData, value as gov.alvavo.card.api.entity.Response<*, *>)
    }

fun ResultConsumer(presenter: gov.alvavo.card.mvp.presenter.galnovik.GalnoVikCaseDetailsPresenter, details: gov.alvavo.card.api.entity.galnovik.MyCaseDetails) =
    io.reactivex.rxjava3.functions.Action {
        // caseData is set before the view is told, so the presenter holds the details the screen
        // shows.
        presenter.caseData = details
        presenter.view.hideLoading()
        presenter.view.showCaseDetails(details, presenter.requestAttachments, presenter.replyAttachments)
    }

fun ResultConsumer(kind: Int, handler: coupon.CouponFlowHandler): io.reactivex.rxjava3.functions.Consumer<Any?> = coupon.PassListConsumer(handler, kind)

fun ResultConsumer(kind: Int, presenter: app.bill.ActivityTask): ResultConsumer = object : ResultConsumer {
    override fun accept(value: Any?) {
        // The cast requires the task's view to be the phone-auth password screen; any other view
        // throws ClassCastException.
        val view = presenter.view as gov.alvavo.card.activity.register.PhoneAuthSettingPwdActivity
        view.hideLoading()
        (value as CommonResponse).defaultResponseHandler(view) { _: Void? ->
            view.showSuccessDialog(view.getString(gov.alvavo.card.R.string.registermobile_success_popupnote), "",
                gov.alvavo.card.R.drawable.ic_check, dialog.DialogClickListener(25, presenter)) // OK answers 200: the Mobile ID form closes too
        }
    }
}
