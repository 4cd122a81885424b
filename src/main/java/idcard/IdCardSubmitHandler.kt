/*
 * Handles the first reply of the ID card submission. A non-zero status hides loading and goes to
 * the shared response handler. Status 0 starts the upgrade call with the access, contract and OCR
 * tokens.
 */
package idcard

import app.agreement.ErrorConsumer
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.api.entity.AccountTokenData
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.OCRIdentifyData
import gov.alvavo.card.api.entity.Response
import gov.alvavo.card.mvp.presenter.upgrade.IdCardUpgradeDataEditPresenter
import gov.alvavo.card.mvp.presenter.upgrade.IdCardUploadHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class IdCardSubmitHandler(val presenter: IdCardUpgradeDataEditPresenter, val data: OCRIdentifyData, val kind: Int) : Consumer<Response<*, *>> {
    override fun accept(t: Response<*, *>) {
        val view = presenter.view
        // An error status ends the chain here, so the upgrade request is never sent.
        if (t.status != 0) {
            view.hideLoading()
            Response.defaultResponseHandler(t, view, "", {})
            return
        }
        // The upgrade runs on the io scheduler and reports on the main thread. Its subscription
        // joins the presenter's disposables.
        presenter.disposables.add(
            presenter.repository.service.upgradeIdCard(presenter.accessToken, data.contractToken, data.ocrIdCardToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: BasicResponse<AccountTokenData> ->
                    @Suppress("UNCHECKED_CAST")
                    val checked = response as BasicResponse<AccountTokenData?>
                    // defaultResponseHandler checks the reply, then IdCardUploadHandler receives
                    // the token data, which may be null, along with the OCR data and the response.
                    // Failed requests go to ErrorConsumer wrapping the view's default handler.
                    response.defaultResponseHandler(view, "", { token: AccountTokenData? -> IdCardUploadHandler(presenter, data, checked).invoke(token) })
                }, ErrorConsumer(defaultErrorHandle(view), 25))
        )
    }
}
