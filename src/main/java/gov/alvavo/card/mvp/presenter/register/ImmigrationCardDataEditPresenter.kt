/*
 * Lets the user correct the recognized ID card fields and submit them. onCreate reads the
 * "ocrData" parcelable built in step 2 and shows it. sendData builds a new OCRIdentifyData from
 * the edited fields plus the tokens and counters of the current one, replaces ocrData with it and
 * posts it for confirmation. Request errors are only printed and never reach the view.
 */
package gov.alvavo.card.mvp.presenter.register

import androidx.lifecycle.LifecycleOwner
import gov.alvavo.card.api.entity.OCRIdCardTokenTokenData
import gov.alvavo.card.api.entity.OCRIdentifyData
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import ig.ApiRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import vg.DataEditPresenterContract
import vg.DataEditView

class ImmigrationCardDataEditPresenter(view: DataEditView, val repository: ApiRepository) :
    BasePresenter(), DataEditPresenterContract {

    /**
     * 畫面的介面
     */
    val view: DataEditView = view

    override fun onCreate(owner: LifecycleOwner) {
        // Missing extras or a missing "ocrData" entry throws NullPointerException. ocrData is
        // lateinit, so this must run before sendData.
        ocrData = view.getIntent()?.extras!!.getParcelable<OCRIdentifyData>("ocrData")!!

        view.showOcrData(ocrData)
    }

    lateinit var ocrData: OCRIdentifyData

    override fun sendData(
        idNumText: String,
        placeText: String?,
        nameText: String,
        grantPlace: String?,
        gender: String?,
        birth: String?
    ) {
        // Only these fields go through the constructor. Any other field of the old object that is
        // not copied below is not carried over.
        val newOCRData = OCRIdentifyData(
            attemptCount = ocrData.attemptCount,
            issueType = ocrData.issueType,
            contractToken = ocrData.contractToken,
            ocrIdCardToken = ocrData.ocrIdCardToken,
            grantPlace = grantPlace,
            idNumber = idNumText,
            gender = gender,
            name = nameText
        )
        // ocrImmigrationCardToken is not a constructor argument here, so it is copied by the
        // setter alongside the others.
        newOCRData.contractToken = ocrData.contractToken
        newOCRData.ocrImmigrationCardToken = ocrData.ocrImmigrationCardToken
        newOCRData.issueType = ocrData.issueType
        // birth is stored as issueDate, and a null birth becomes the empty string.
        newOCRData.issueDate = birth ?: ""

        // After this replacement, a later sendData copies its tokens from the edited object, which
        // already carries them.
        ocrData = newOCRData
        view.showLoading()
        // doFinally still hides the loading view when the request fails, even though the error
        // consumer only prints the stack trace.
        compositeDisposable.add(
            repository.apiService.confirmOcrImmigrationRecognition(ocrData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally { view.hideLoading() }
                .subscribe(
                    { response ->
                        response.defaultResponseHandler(view) { _: OCRIdCardTokenTokenData? -> }
                    },
                    { it.printStackTrace() }
                )
        )
    }
}
