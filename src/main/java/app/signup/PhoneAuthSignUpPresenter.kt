/*
 * Runs the requests behind the phone-based sign-up screen: fetching the contract to agree to, and
 * verifying the user's identity with the token and entered details. Each request is built on the
 * service of the TokenServiceClient, runs on the background pool, is observed on the main
 * scheduler, and its disposable goes into the base presenter's set. The token must be set with
 * assignToken before verification, because the identity call sends whatever token holds. Contract
 * results go to TaggedConsumer kind 8, identity results go to SignUpResponseHandler, and both send
 * errors to ErrorHandler kind 8 for the activity.
 */
package app.signup

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.api.TokenServiceClient
import app.agreement.BaseActivityPresenter
import consumers.TaggedConsumer
import app.heartbeat.RemoteFlagProvider
import gov.alvavo.card.activity.register.PhoneAuthSignUpActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.ContractItem
import gov.alvavo.card.api.entity.RegisterErrorExtraData
import gov.alvavo.card.api.entity.Response
import gov.alvavo.card.api.entity.twid.TWIDData
import app.dialog.handlers.ErrorHandler
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import rxstub.SingleOp
import schedulers.SchedulerProvider
import io.reactivex.rxjava3.core.Single
import rxutil.RxHelper
import rxschedulers.SchedulerPool
import errors.ErrorHandlers as ErrorTargets

class PhoneAuthSignUpPresenter(val activity: PhoneAuthSignUpActivity, val presenter: TokenServiceClient) :
    BaseActivityPresenter() {
    /**
     * Starts empty and is sent unchanged with the identity request.
     */
    var token: String = ""
    val signUpState: RemoteFlagProvider = RemoteFlagProvider()
    /**
     * Starts at 2 and is exposed as remainingAttempts; within this class only that setter changes
     * it.
     */
    var step = 2

    override fun fetchContracts(owner: LifecycleOwner) {
        activity.showLoading()
        val contracts: Single<BasicResponse<ContractItem>> = presenter.service.agreeTwcaContract()
        val scheduled = RxHelper.applyScheduler(contracts, contracts, SchedulerProvider.main())
            .runOn(SchedulerPool.background)
        // Hides the loading indicator once the request finishes, whatever the outcome.
        val withLoadingHidden = SingleOp(scheduled, 3, ActionCallback(0, this))
        val errorTarget = ErrorTargets.of(activity)
        val observer =
            withLoadingHidden.subscribe(TaggedConsumer(8, this), ErrorHandler(errorTarget, 8))
        disposables.add(observer)
    }

    fun verifyIdentity(idNumText: String, phoneText: String, path: String?, nameText: String) {
        activity.showLoading()
        val single: Single<Response<TWIDData, RegisterErrorExtraData>> =
            presenter.service.twcaTwidLogin(token, idNumText, phoneText)
        val scheduled = RxHelper.applyScheduler(single, single, SchedulerProvider.main())
            .runOn(SchedulerPool.background)
        // A null path becomes an empty string before the handler receives it.
        val handler = SignUpResponseHandler(
            this,
            path ?: "",
            phoneText,
            idNumText,
            nameText,
            1
        )
        val errorTarget = ErrorTargets.of(activity)
        // No completion wrapper is attached here, so this method does not hide the loading
        // indicator it showed.
        val observer = scheduled.subscribe(handler, ErrorHandler(errorTarget, 8))
        disposables.add(observer)
    }

    fun openPhoneVerify(phoneText: String) {
        val bundle = Bundle()
        bundle.putString("phoneNo", phoneText)
        // The phone number is passed under the key "phoneNo".
        activity.goToIdCardAuth(bundle)
    }
    val apiService get() = presenter; val sessionToken get() = token; var remainingAttempts get() = step; set(value) { step = value }

    /**
     * The JvmName annotations give these functions JVM names that do not clash with the getters
     * Kotlin generates for the properties of the same name.
     */
    @JvmName("activityOf") fun getActivity(): PhoneAuthSignUpActivity = activity
    @JvmName("presenterOf") fun getPresenter(): TokenServiceClient = presenter
    @JvmName("signUpStateOf") fun getSignUpState(): RemoteFlagProvider = signUpState
    @JvmName("disposablesOf") fun getDisposables() = disposables
    @JvmName("assignToken") fun setToken(value: String) { token = value }
    fun signUp(idNumText: String, phoneText: String, path: String?, nameText: String) = verifyIdentity(idNumText, phoneText, path, nameText)
}
