/*
 * Continues the upgrade once an account token arrives. It calls applyUpgradeIdCardAccount with the
 * presenter's access token, the new account token, and the OCR contract and id-card tokens.
 * Loading is shown on subscription, success goes to Step3ErrorAction with the earlier response,
 * and errors go to the default handler with code 27.
 */
package gov.alvavo.card.mvp.presenter.upgrade

import callback.Step3ErrorAction
import app.agreement.ErrorConsumer
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.api.entity.AccountTokenData
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.OCRIdentifyData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import rg.ShowLoadingAction

class IdCardUploadHandler(
    private val presenter: IdCardUpgradeDataEditPresenter,
    private val ocrData: OCRIdentifyData,
    private val response: BasicResponse<AccountTokenData?>
) : Function1<AccountTokenData?, Unit> {
    override fun invoke(it: AccountTokenData?) {
        // A null input throws here through the !! operator.
        val accountTokenData = it!!.accountToken
        presenter.disposables.add(
            presenter.repository.service.applyUpgradeIdCardAccount(
                presenter.accessToken,
                accountTokenData,
                ocrData.contractToken,
                ocrData.ocrIdCardToken
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ShowLoadingAction(presenter))
                .subscribe(
                    Step3ErrorAction(response,presenter), ErrorConsumer(
                        defaultErrorHandle(presenter.view), 27
                    )
                )
        )

    }
}
