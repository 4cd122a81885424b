/*
 * Lets a user change their email or phone contact. onCreate reads the contact type, the current
 * value and an optional redirect from the launching intent's extras, decodes the redirect and
 * shows the data. getVerifyCode then requests a code for the new value, and editData submits that
 * code with the token field. Both calls choose their endpoint by contactType, so onCreate must run
 * first. Each subscription is handed to the presenter's disposables. The nested handlers refresh
 * the user data and then show the verified dialog.
 */
package gov.alvavo.card.mvp.presenter

import adapter.ResponseConsumer
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleOwner
import callback.ContactCallback
import callback.VerifiedDialogCallback
import contract.EditContactPresenter
import contract.EditContactView
import errors.CardErrorConsumer
import app.agreement.ErrorConsumer
import gov.alvavo.card.account.authenticator.ContactType
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.api.entity.my.ResetEmailTokenData
import gov.alvavo.card.api.entity.my.ResetPhoneTokenData
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.card.service.livedata.UserDataLiveData
import gov.alvavo.pass.R
import logging.Logger
import app.cachekey.TaipeiCardServiceApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.net.URLDecoder

class EditMyContactInfoPresenter(
    val view: EditContactView,
    val accountService: TaipeiCardServiceApi,
    val prefs: SharedPreferences,
    val userData: UserDataLiveData
) : BasePresenter(), EditContactPresenter {

    /**
     * Set only in onCreate from the "type" extra; editData and getVerifyCode read it, so calling
     * either before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var contactType: ContactType

    /**
     * The contact value the screen opened with, or "" when the "data" extra is absent; it is shown
     * to the view next to contactType.
     */
    lateinit var oldData: String

    /**
     * Passed with the verify code to updateEmail or updatePhone in editData; this class only reads
     * it after its initial value.
     */
    var token = ""

    override fun onCreate(owner: LifecycleOwner) {
        // The !! throws NullPointerException when the intent or its extras are missing, so the
        // launching screen must always pass extras.
        val bundle = view.intent?.extras!!
        val redirect = bundle.getString("redirect")
        redirect?.let {
            // Single-argument URLDecoder.decode uses the platform default charset and turns '+'
            // into a space, so "a%2Fb+c" becomes "a/b c".
            val decodeValue = URLDecoder.decode(it)
            view.setRedirectUrl(decodeValue)
        }

        // The cast throws when "type" is absent or is not a ContactType, because null cannot be
        // cast to the non-null type.
        contactType = bundle.getSerializable("type") as ContactType
        oldData = bundle.getString("data", "")
        Logger.log("rememberAccount:${prefs.getString("rememberAccount", "")}")
        Logger.log("oldData:${oldData}")
        if (oldData == prefs.getString("rememberAccount", "")) {
        }
        view.showContactData(contactType, oldData)
    }


    /**
     * Chooses the update endpoint by contactType; a type other than EMAIL or PHONE sends nothing
     * after showLoading.
     */
    override fun editData(verifyCode: String) {
        view.showLoading()
        when (contactType) {
            ContactType.EMAIL -> {
                val disposable = accountService.updateEmail(verifyCode, token)
                    .k(AndroidSchedulers.mainThread())
                    .f(ContactCallback(this, 0))
                    .subscribe(
                        ContactCallback(this, 1),
                        ResponseConsumer(defaultErrorHandle(view), 15)
                    )
                disposables.b(disposable)
            }
            ContactType.PHONE -> {
                val disposable = accountService.updatePhone(verifyCode, token)
                    .k(AndroidSchedulers.mainThread())
                    .f(ContactCallback(this, 2))
                    .subscribe(
                        ContactCallback(this, 3),
                        ResponseConsumer(defaultErrorHandle(view), 16)
                    )

                disposables.b(disposable)
            }
            else -> {
            }
        }
    }

    /**
     * Requests a code for contactData on the channel chosen by contactType; email failures go to
     * CardErrorConsumer.EDIT_ERROR, while phone failures go to ErrorConsumer.DEFAULT.
     */
    override fun getVerifyCode(contactData: String) {
        view.showLoading()
        when (contactType) {
            ContactType.EMAIL -> {
                val disposable = accountService.requestEmailVerifyCode(contactData)
                    .k(AndroidSchedulers.mainThread())
                    .f(ContactCallback(this, 4))
                    .subscribe(
                        ContactCallback(this, 5),
                        CardErrorConsumer.EDIT_ERROR
                    )
                disposables.b(disposable)
            }
            ContactType.PHONE -> {
                val disposable = accountService.requestPhoneVerifyCode(contactData)
                    .k(AndroidSchedulers.mainThread())
                    .f(ContactCallback(this, 6))
                    .subscribe(
                        ContactCallback(this, 7),
                        ErrorConsumer.DEFAULT
                    )
                disposables.b(disposable)
            }
            else -> {
            }
        }
    }

    object VerifyPhoneHandler : (ResetPhoneTokenData) -> Unit {
        override fun invoke(tokenData: ResetPhoneTokenData) {
            // The token data needs no further handling here
        }
    }

    object VerifyEmailHandler : (ResetEmailTokenData) -> Unit {
        override fun invoke(tokenData: ResetEmailTokenData) {
            // The token data needs no further handling here
        }
    }

    /**
     * Shows loading and refreshes the user. On success it shows the verified dialog with
     * VerifiedDialogCallback kind 2, and refresh errors go to the user data's default handler
     * bound to the view.
     */
    class EditDataHandler4(
        private val presenter: EditMyContactInfoPresenter
    ) : (Void?) -> Unit {

        override fun invoke(p1: Void?) {
            presenter.view.showLoading()
            presenter.userData.refreshUser(
                {
                    presenter.view.showResultDialog(presenter.view.getString(R.string.verified_successfully), "", R.drawable.ic_check, VerifiedDialogCallback(presenter, 2))
                },
                presenter.userData.defaultErrorHandle(presenter.view)
            )
        }
    }

    /**
     * Behaves the same as EditDataHandler4, with the same dialog text, icon and callback kind.
     */
    class EditDataHandler2(
        private val presenter: EditMyContactInfoPresenter
    ) : (Void?) -> Unit {

        override fun invoke(p1: Void?) {
            presenter.view.showLoading()
            presenter.userData.refreshUser(
                {
                    presenter.view.showResultDialog(presenter.view.getString(R.string.verified_successfully), "", R.drawable.ic_check, VerifiedDialogCallback(presenter, 2))
                },
                presenter.userData.defaultErrorHandle(presenter.view)
            )
        }
    }

}
