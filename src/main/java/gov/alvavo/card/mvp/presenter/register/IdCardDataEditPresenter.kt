/*
 * Shows the OCR-read ID card fields so the user can correct them, then sends the corrected fields
 * for confirmation. onCreate must load the original OCR result first, because editData copies the
 * tokens and attempt count from it. The response comes back through onRecognitionConfirmed, which
 * either moves to the step-3 screen with the tokens, shows a register error dialog, or falls back
 * to the default handler.
 */
package gov.alvavo.card.mvp.presenter.register

import rg.ShowLoadingAction
import androidx.lifecycle.LifecycleOwner
import functional.ResultConsumer
import contract.IdCardDataEditContract
import contract.IdCardDataEditView
import gov.alvavo.card.activity.base.errorHandler
import gov.alvavo.card.api.entity.OCRIdentifyData
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import ig.ApiRepository

class IdCardDataEditPresenter(
    private val view: IdCardDataEditView,
    private val service: ApiRepository,
) : BasePresenter(), IdCardDataEditContract {

    /**
     * Holds the unedited OCR result; only its tokens, issueType and attemptCount are reused.
     */
    private lateinit var ocrIdentifyData: OCRIdentifyData

    override fun onCreate(owner: LifecycleOwner) {
        view.intent?.extras!!.run {
            ocrIdentifyData = getParcelable<OCRIdentifyData>("ocrData")!!
            view.showOcrData(ocrIdentifyData)
        }
    }

    override fun editData(idNumText: String, nameText: String, birthDay: String, serialNum: String) {
        view.showLoading()
        // The user-editable fields come from the text inputs, and the server-issued tokens and
        // counters are carried over unchanged.
        val ocrData = OCRIdentifyData(
            dateOfBirth = birthDay,
            issueType = ocrIdentifyData!!.issueType,
            ocrIdCardToken = ocrIdentifyData!!.ocrIdCardToken,
            fullName = nameText,
            attemptCount = ocrIdentifyData!!.attemptCount,
            idCardSerialNumber = serialNum,
            idNumber = idNumText,
            contractToken = ocrIdentifyData!!.contractToken
        )
        disposables.add(service.api.confirmOcrIdCardRecognition(ocrData)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(ShowLoadingAction(this))
            .subscribe(ResultConsumer(ocrData!!,this), view.errorHandler()))
    }

    fun onRecognitionConfirmed(ocrData: OCRIdentifyData, response: gov.alvavo.card.api.entity.Response<*, *>) {
        view.hideLoading()
        // Loading is hidden before this check, so a view that is not a BaseActivity ends without
        // navigation or a message.
        val activity = view as? app.listeners.BaseActivity ?: return
        when (response.status) {
            0 -> {
                val extras = android.os.Bundle()
                extras.putString("contractToken", ocrData.contractToken)
                extras.putString("ocrIdCardToken", ocrData.ocrIdCardToken)
                extras.putString("phoneNo", view.intent?.extras?.getString("phoneNo", "") ?: "")
                // The phone number is forwarded from this screen's own intent, or an empty string
                // if it is absent; request code 10 tags the result coming back from step 3.
                activity.startActivityForResult(android.content.Intent(activity, gov.alvavo.card.activity.register.IdCardAuthStep3Activity::class.java).putExtras(extras), 10)
            }
            // The cast is nullable, so a null extra passes, but an extra of another type throws
            // ClassCastException.
            1091005 -> support.RegisterErrorDialogs.show(activity, response.extra as gov.alvavo.card.api.entity.RegisterErrorExtraData?)
            else -> response.defaultResponseHandler(view) { _: Any? -> }
        }
    }
}
