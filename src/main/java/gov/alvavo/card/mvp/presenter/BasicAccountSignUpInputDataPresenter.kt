/*
 * Registers a basic account from a verification code the user enters, using the phone number and
 * tokens handed over in the sign-up bundle and a generated password instead of one the user types.
 * The reply, together with that password and the RegisterData, goes to RegisterResultConsumer.
 * onCreate fills the token fields, and registerQRCodeMember depends on them.
 */
package gov.alvavo.card.mvp.presenter

import androidx.lifecycle.LifecycleOwner
import b6.RegisterResultConsumer
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.data.RegisterType
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import ig.ApiRepository
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import java.util.HashMap
import app.galnovik.model.RegisterData
import rg.ShowLoadingAction
import ri.SingleOnSuccess
import vg.SignUpInputDataContract
import vg.SignUpInputDataView
import yb.RandomPasswordGenerator

class BasicAccountSignUpInputDataPresenter(
    val view: SignUpInputDataView,
    private val model: ApiRepository
) : BasePresenter(), SignUpInputDataContract {

    /**
     * Holds "accountToken" and "phoneNo" once onCreate has run, and is passed into each
     * RegisterData built below.
     */
    private val accountData: HashMap<String, String> = hashMapOf()
    private lateinit var accountToken: String
    private lateinit var phoneNo: String
    private lateinit var contractToken: String

    override fun onCreate(owner: LifecycleOwner) {
        // When signUpBundle is null nothing is assigned, and the lateinit fields then make
        // registerQRCodeMember throw UninitializedPropertyAccessException. Missing keys yield ""
        // rather than null, so the !! never throw for them.
        view.signUpBundle?.let {
            phoneNo = it.getString("phoneNo", "")!!
            accountToken = it.getString("accountToken", "")!!
            contractToken = it.getString("contractToken", "")!!
            accountData["accountToken"] = accountToken
            accountData["phoneNo"] = phoneNo
            view.showPhoneNo(phoneNo)
        }
    }


    override fun registerQRCodeMember(verifyCode: String) {
        view.showLoading()
        val registerData = RegisterData(RegisterType.BASIC, verifyCode, contractToken, accountData)
        // The same generated value is sent as both password and confirmation, so the two always
        // match. It is also passed on to RegisterResultConsumer.
        val randomPassword = RandomPasswordGenerator(1).generate()
        // getValue throws NoSuchElementException if "accountToken" is absent from accountData.
        val single = model.apiService
            .applyBasicAccount(
                registerData.accountData.getValue("accountToken"),
                registerData.phoneNo,
                registerData.verifyCode,
                randomPassword,
                randomPassword
            )
            .observeOn(ii.Schedulers.mainThread())
            .subscribeOn(xi.IoScheduler.io)
        val wrapped = SingleOnSuccess(single, ShowLoadingAction(this))
        val observer = ConsumerSingleObserver(
            RegisterResultConsumer(this, randomPassword, registerData),
            defaultErrorHandle(view)
        )
        wrapped.subscribe(observer)
        disposables.add(observer)
    }
}
