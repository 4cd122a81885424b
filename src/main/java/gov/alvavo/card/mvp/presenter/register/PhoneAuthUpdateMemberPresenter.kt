/*
 * Presenter for upgrading an existing member through phone authentication. onCreate shows the user
 * id when one is present and requests the upgrade contract; authUserData then calls
 * upgradeTwcaTwidLogin with contractToken and the form values. Both requests show loading, run on
 * io, deliver on the main thread, go into disposables and use defaultErrorHandle(view) on error.
 */
package gov.alvavo.card.mvp.presenter.register

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import fh.PhoneAuthUpdateMemberAuthConsumer
import fh.PhoneAuthUpdateMemberConsumer
import logging.Logger
import gf.UserDataEntity
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import ig.UpdateMemberRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import vg.PhoneAuthUpdateMemberPresenterContract
import vg.PhoneAuthUpdateMemberViewContract
import we.DisposableList

class PhoneAuthUpdateMemberPresenter(
        val view: PhoneAuthUpdateMemberViewContract,
        val repository: UpdateMemberRepository,
        val userData: UserDataEntity?
) : BasePresenter(), PhoneAuthUpdateMemberPresenterContract {


    val disposables6 = DisposableList()
    /**
     * 合約flow 可 retry 次數
     */
    var retryCount: Int = 2
    /**
     * Starts empty and is set by the function classes in this package; authUserData sends whatever
     * value it holds.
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
        // The consumer takes birthday, phone, id number, this presenter and name in that order,
        // unlike this method's parameters.
        disposables.add(repository.apiService.upgradeTwcaTwidLogin(contractToken, idNumText, phoneText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    PhoneAuthUpdateMemberAuthConsumer(
                        birthdayText, phoneText, idNumText, this, nameText),
                    defaultErrorHandle(view)))
    }

    /* onCreate */
    override fun onCreate(owner: LifecycleOwner) {
        view.showLoading()
        // Logs userData through string concatenation, so a null value logs as "null".
        Logger.log("userData:" + userData)
        // TextUtils.isEmpty is true for null, so a null userData or userId skips showing the id.
        if (!TextUtils.isEmpty(userData?.userId)) {
            // Reached only when userId is non-null and non-empty, which the check above
            // establishes.
            view.showUserId(userData!!.userId!!)
        }
        // try to fetch contract
        disposables.add(repository.apiService.agreeUpgradeTwcaContract()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(
                    PhoneAuthUpdateMemberConsumer(this,0))
                .subscribe(
                    PhoneAuthUpdateMemberConsumer(this,1),
                    defaultErrorHandle(view)
                )
        )
    }
}
