/*
 * Shows OCR id-card data for editing and submits the edited result. onCreate loads the OCR data
 * and access token from the intent. submitData rebuilds the data from the user's id number, name,
 * date and region, keeping the other fields. It then calls confirmUpgradeIdCardRecognition with
 * handling by IdCardSubmitHandler.
 */
package gov.alvavo.card.mvp.presenter.upgrade

import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import app.agreement.ErrorConsumer
import contract.IdCardUpgradeDataEditContract
import contract.IdCardUpgradeDataEditView
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.api.entity.OCRIdentifyData
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import idcard.IdCardSubmitHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import ig.ApiRepository

class IdCardUpgradeDataEditPresenter(val view: IdCardUpgradeDataEditView, val repository: ApiRepository) :
    BasePresenter(),
    IdCardUpgradeDataEditContract {
   /**
    * Both fields are set only in onCreate; reading them earlier, in submitData or in
    * IdCardUploadHandler, throws UninitializedPropertyAccessException.
    */
   lateinit var ocrData: OCRIdentifyData
   lateinit var accessToken: String

   override fun onCreate(owner: LifecycleOwner) {
      val parcelable = view.getIntent()
         ?.getExtras()!!
         .getParcelable<Parcelable>("ocrData")
      // A missing "ocrData" extra throws at !!, and a different Parcelable type throws at the
      // cast.
      ocrData = parcelable!! as OCRIdentifyData
      accessToken = view.getIntent()
         ?.getExtras()!!
         .getString("accessToken")!!
      view.showOcrData(ocrData)

   }

   override fun submitData(
      idNumText: String,
      nameText: String,
      idCardUpdateDate: String?,
      idCardRegionCode: String?
   ) {
      view.showLoading()
      // A null date or region is sent as an empty string; arguments are positional, so their order
      // must match the constructor.
      val data = OCRIdentifyData(
         idCardUpdateDate ?: "",
         ocrData.issueType,
         ocrData.ocrIdCardToken,
         nameText,
         ocrData.attemptCount,
         idCardRegionCode ?: "",
         idNumText,
         ocrData.contractToken
      )
      // The request runs on the io scheduler even though subscribeOn follows observeOn; results
      // return on the main thread, and errors get code 25.
      disposables.add(
         repository.service
            .confirmUpgradeIdCardRecognition(accessToken, data)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(IdCardSubmitHandler(this, data, 0), ErrorConsumer(defaultErrorHandle(view), 25))
      )
   }
}
