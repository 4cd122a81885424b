/*
 * Drives a two-step sign-up. getVerifyCode agrees to the basic contract and then, through
 * ResultConsumer, issues a follow-up request for the given phone number; verifyData then sends the
 * code the user typed along with accountToken. GetVerifyCodeCallback writes accountToken back into
 * this presenter. Outcomes go to SignUpHandler instances told apart by an integer code, and to
 * dedicated error handlers.
 */
package gov.alvavo.card.mvp.presenter

import androidx.lifecycle.LifecycleOwner
import d6.VerifyCodeErrorHandler
import d6.VerifyDataErrorHandler
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import ig.ApiRepository
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import ri.SingleOnSuccess
import vg.SignUpContract
import vg.SignUpView
import functional.ResultConsumer
import wg.SignUpHandler

class BasicAccountSignUpPresenter(
    val view: SignUpView,
    private val model: ApiRepository
) : BasePresenter(), SignUpContract {

    private lateinit var username: String
    lateinit var phoneNo: String
    private var password: String = ""
    /**
     * Empty until GetVerifyCodeCallback stores the token; verifyData sends whatever value is here
     * at the time it runs.
     */
    var accountToken: String = ""
    var accountId: String? = null
    var contractToken: String? = null
    val repository get() = model


    override fun onCreate(owner: LifecycleOwner) {
        // When the bundle is null, the lateinit username and phoneNo stay unset, and phoneNo is
        // then only set by getVerifyCode.
        if (view.signUpBundle != null) {
            username = view.signUpBundle!!.getString("username", "")!!
            phoneNo = view.signUpBundle!!.getString("phoneNo", "")!!
            view.showPhoneNo(phoneNo)
        }
    }

    override fun getVerifyCode(phoneNo: String) {
        view.showLoading()
        this.phoneNo = phoneNo
        // SingleFlatMap uses ResultConsumer as its mapper, so the follow-up Single is built from
        // the contract reply and runs only after agreeBasicContract succeeds.
        val single = SingleFlatMap(model.apiService.agreeBasicContract(), ResultConsumer(this, phoneNo))
            .observeOn(ii.Schedulers.mainThread())
            .subscribeOn(xi.IoScheduler.io)
        // Codes 2 and 3 serve this flow; verifyData uses 0 and 1.
        val wrapped = SingleOnSuccess(single, SignUpHandler(this, 2))
        val observer = ConsumerSingleObserver(SignUpHandler(this, 3), VerifyCodeErrorHandler.INSTANCE)
        wrapped.subscribe(observer)
        disposables.add(observer)
    }

    override fun verifyData(verifyCode: String) {
        view.showLoading()
        val single = model.apiService
            .verifyBasicAccountCode(accountToken, verifyCode, password)
            .observeOn(ii.Schedulers.mainThread())
            .subscribeOn(xi.IoScheduler.io)
        val wrapped = SingleOnSuccess(single, SignUpHandler(this, 0))
        val observer = ConsumerSingleObserver(SignUpHandler(this, 1), VerifyDataErrorHandler.INSTANCE)
        wrapped.subscribe(observer)
        disposables.add(observer)
    }

    var account: String = ""
}
