/*
 * Runs the verification-code step of ID card registration. onCreate loads the contract and OCR
 * tokens and shows the phone number. getVerifyCode asks the server to send a code, and verifyData
 * checks the code the user typed. openSettingPwd then packs the three tokens and the code into a
 * RegisterData and opens the password screen.
 */
package gov.alvavo.card.mvp.presenter.register

import androidx.lifecycle.LifecycleOwner
import functional.ResultConsumer
import consumer.VerifyStepConsumer
import contract.IdCardAuthStep3Contract
import contract.IdCardAuthStep3View
import gov.alvavo.card.activity.base.errorHandler
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import ig.ApiRepository

class IdCardAuthStep3Presenter(
    val view: IdCardAuthStep3View,
    private val service: ApiRepository,
) : BasePresenter(), IdCardAuthStep3Contract {
    private lateinit var contractToken:String
    private lateinit var ocrIdCardToken:String
    /**
     * Starts empty, so a getVerifyCode call before VerifyCodeSentHandler stores a received token
     * sends an empty accountToken.
     */
    var accountToken = ""
    override fun verifyData(verifyCode: String) {
        view.showLoading()
        // Depends on onCreate having set both lateinit tokens; each defaults to an empty string
        // when its extra is missing.
        disposables.add(service.api.verifyOcrIdCardAccountCode(verifyCode, contractToken, ocrIdCardToken)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(VerifyStepConsumer(this, 2))
            .subscribe(ResultConsumer(this, verifyCode), view.errorHandler()))
    }

    override fun getVerifyCode(phone: String) {
        view.showLoading()
        disposables.add(service.api.sendOcrIdCardAccountCode(accountToken, phone, contractToken)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(VerifyStepConsumer(this, 0))
            .subscribe(VerifyStepConsumer(this, 1), view.errorHandler()))
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Throws if extras are null; the phone number is passed to the view without any check.
        view.intent?.extras!!.run {
            contractToken = getString("contractToken", "")
            ocrIdCardToken = getString("ocrIdCardToken", "")
            view.setPhoneNo(getString("phoneNo", ""))
        }
    }

    fun openSettingPwd(verifyCode: String) {
        // Does nothing when the view is not an Activity.
        val activity = view as? android.app.Activity ?: return
        val phone = view.intent?.extras?.getString("phoneNo", "") ?: ""
        // The map keys must match the getValue calls in
        // IdCardAuthSettingPwdPresenter.registerAccount, or registration throws there.
        val data = app.galnovik.model.RegisterData(gov.alvavo.card.data.RegisterType.ID_CARD, verifyCode, phone,
            hashMapOf("accountToken" to accountToken, "ocrIdCardToken" to ocrIdCardToken, "contractToken" to contractToken))
        activity.startActivity(android.content.Intent(activity, gov.alvavo.card.activity.register.IdCardAuthSettingPwdActivity::class.java)
            .putExtra("registerData", data))
    }
}
