/*
 * One LiveData observer whose action depends on the runtime type of target. Each branch copies
 * data into the matching presenter and, for some, refreshes that presenter's screen. Several
 * branches read the presenter's own LiveData instead of the value passed in; only the coupon,
 * vehicle-number and app-setting branches use value. A target of any other type is ignored, and
 * barcodeData is read only by the QR code branch.
 */
package observer

import androidx.lifecycle.Observer
import gov.alvavo.card.activity.EpidemicPreventionCheckInActivity
import gov.alvavo.card.activity.einvoice.SettingMobileVehicleNoActivity
import gov.alvavo.card.activity.user.AppSettingActivity
import gov.alvavo.card.activity.user.EditUserInfoActivity
import gov.alvavo.card.mvp.presenter.AppSettingPresenter
import gov.alvavo.card.mvp.presenter.EditUserInfoPresenter
import gov.alvavo.card.mvp.presenter.EpidemicPreventionCheckInPresenter
import gov.alvavo.card.mvp.presenter.card.AddCardServiceAgreementPresenter
import gov.alvavo.card.mvp.presenter.card.ApplyBikeCardPresenter
import gov.alvavo.card.mvp.presenter.card.PresentCardQrCodePresenter
import gov.alvavo.card.mvp.presenter.coupon.CouponsPresenter
import gov.alvavo.card.mvp.presenter.einvoice.SettingMobileVehicleNoPresenter
import gov.alvavo.card.mvp.presenter.galnovik.CreateGalnoVikCasePresenter
import gov.alvavo.card.mvp.presenter.user.DeactivateAccountPresenter
import gov.alvavo.card.mvp.presenter.user.DeactivateAccountVerificationPresenter
import ui.BaseView

/** Observer of the user's data (or barcode / coupon count) LiveData: hands each new value to the screen that observes it. */
class UserDataObserver @JvmOverloads constructor(val target: Any, val barcodeData: Any? = null, val hasScan: Boolean = false) : Observer<Any?> {
    /**
     * The first when branch whose type matches the target runs, and no other branch does.
     */
    override fun onChanged(value: Any?) {
        // CouponsPresenter gets -1 when value is not an Int, such as null. SettingMobileVehicleNo
        // ignores values that are not Strings. AddCard and ApplyBike keep their old user when no
        // user is present, while CreateGalnoVik overwrites it with null. Casts of t.view to a
        // concrete class throw on a different view, except in AppSetting, where a safe cast skips
        // the refresh.
        when (val t = target) {
            is EditUserInfoPresenter -> (t.view as EditUserInfoActivity).run { user = t.userData.value?.user; hideLoading(); bindUserInfo() }
            is PresentCardQrCodePresenter -> {
                // While the user LiveData holds null, onChanged returns here, so neither the user
                // info nor any code is shown until a non-null value arrives.
                t.userData = t.userDataLiveData.value ?: return
                (t.qrCodeView as contract.PresentCardQrCodeView).showUserInfo(t.userData)
                // A card's kept barcode (with its scan flag, both restored into the result bundle) is drawn instead of the signed QR.
                if (barcodeData == null) t.generateQrCode() else t.qrCodeView.showResult(t.resultBundle)
            }
            is DeactivateAccountPresenter -> t.userData = t.userDataLiveData.value
            is DeactivateAccountVerificationPresenter -> (t.view as BaseView).hideLoading()
            is EpidemicPreventionCheckInPresenter -> { t.userInfo = t.userLiveData.value; (t.view as EpidemicPreventionCheckInActivity).showUser(t.userInfo?.user) }
            is AddCardServiceAgreementPresenter -> t.userLiveData.value?.user?.let { t.user = it }
            is ApplyBikeCardPresenter -> t.userLiveData.value?.user?.let { t.user = it }
            is CreateGalnoVikCasePresenter -> t.user = t.liveDataManager.getUserDataLiveData().value?.user
            is CouponsPresenter -> t.couponCount = value as? Int ?: -1
            is SettingMobileVehicleNoPresenter -> (value as? String)?.let { (t.view as app.agreement.RetryView).showStoreName(it) }
            is AppSettingPresenter -> { t.mobileVehicleNo = value as String?; (t.view as? AppSettingActivity)?.refreshView() }
        }
    }
}
