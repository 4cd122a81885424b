/*
 * Drives phone verification. onCreate shows the phone number passed in the view's arguments,
 * getVerifyCode requests a reset token for a number, and verifyData submits the entered code with
 * the stored token. Each request shows loading, runs on the IO scheduler, reports on the main
 * thread and is kept in the inherited disposables.
 */
package gov.alvavo.card.mvp.presenter.card

import androidx.lifecycle.LifecycleOwner
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.cachekey.TaipeiCardServiceApi
import vg.VerifyMyPhoneDataContract
import vg.VerifyMyPhoneDataView
import app.agreement.ErrorConsumer
import zg.IndexedConsumer

class VerifyMyPhoneDataPresenter(val view: VerifyMyPhoneDataView, private val api: TaipeiCardServiceApi) : BasePresenter(), VerifyMyPhoneDataContract {

    private lateinit var phone: String

    /**
     * ResetTokenHandler sets this from the reset-token response; until then verifyData sends an
     * empty string.
     */
    var resetToken: String = ""

    override fun onCreate(owner: LifecycleOwner) {
        // Both !! operators throw if the arguments bundle or its "phone" entry is missing.
        phone = view.arguments!!.getString("phone")!!.apply {
            view.showPhone(this)
        }

    }

    override fun getVerifyCode(phone: String) {
        view.showLoading()
        this.phone = phone
        disposables.add(api.requestResetPhoneToken(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(IndexedConsumer(this, 0))
                .subscribe(IndexedConsumer(this, 1), ErrorConsumer(defaultErrorHandle(view), 15)))
    }

    override fun verifyData(code: String) {
        view.showLoading()
        disposables.add(api.verifyPhoneNo(code, resetToken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(IndexedConsumer(this, 2))
                .subscribe(IndexedConsumer(this, 3), ErrorConsumer(defaultErrorHandle(view), 16)))
    }

}
