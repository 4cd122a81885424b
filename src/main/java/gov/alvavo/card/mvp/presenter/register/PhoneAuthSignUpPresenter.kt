/*
 * Presenter for the phone sign-up screen. onCreate requests the contract through
 * agreeTwcaContract, and authUserData then calls twcaTwidLogin with the current contractToken and
 * the form values. navigateToVerify passes a phone number to the view in a Bundle under "phoneNo".
 * Each request shows loading, runs on io, delivers on the main thread, goes into disposables and
 * uses defaultErrorHandle(view) on error.
 */
package gov.alvavo.card.mvp.presenter.register

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import fh.PhoneAuthSignUpAuthConsumer
import fh.PhoneAuthSignUpConsumer
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import ig.ApiRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import vg.PhoneAuthSignUpPresenterContract
import vg.PhoneAuthSignUpViewContract
import we.DisposableList

class PhoneAuthSignUpPresenter(
        val view: PhoneAuthSignUpViewContract,
        val repository: ApiRepository
) : BasePresenter(), PhoneAuthSignUpPresenterContract {

    val disposables5 = DisposableList()
    /**
     * 合約flow 可 retry 次數
     */
    var retryCount: Int = 2
    /**
     * Starts empty and is written by the function classes in this package; if authUserData runs
     * before a token is stored, the empty value is sent as is.
     */
    var contractToken: String? = ""

    /* 取得 User data */

    override fun authUserData(
            idNumText: String,
            phoneText: String,
            birthdayText: String,
            nameText: String
    ) {
        view.showLoading()
        // The consumer takes the values in the order birthday, phone, id number, name, then 0,
        // which differs from this method's parameter order, so keep that order when editing.
        disposables.add(repository.apiService.twcaTwidLogin(contractToken, idNumText, phoneText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    PhoneAuthSignUpAuthConsumer(
                        this, birthdayText, phoneText, idNumText, nameText, 0),
                    defaultErrorHandle(view)))
    }

    /**
     * A null phone is stored as a null entry in the bundle.
     */
    override fun navigateToVerify(phone: String?) {
        val bundle = Bundle()
        bundle.putString("phoneNo", phone)
        view.navigateToVerify(bundle)
    }

    /* onCreate */
    override fun onCreate(owner: LifecycleOwner) {
        // As in registerAccount elsewhere, the doOnSuccess consumer built with 0 runs before the
        // subscriber consumer built with 1 on the same result.
        view.showLoading()
        // try to fetch contract
        disposables.add(repository.apiService.agreeTwcaContract()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(
                    PhoneAuthSignUpConsumer(this,0))
                .subscribe(
                    PhoneAuthSignUpConsumer(this,1),
                    defaultErrorHandle(view)
                )
        )
    }
}
