/*
 * Performs the final recovery step. onCreate reads attestToken and resetToken from the launching
 * intent, and resetPassword sends both with the new password. The request subscribes on io,
 * reports on the main thread, hides loading when it ends and is kept in disposables.
 */
package gov.alvavo.card.mvp.presenter.fp

import androidx.lifecycle.LifecycleOwner
import gov.alvavo.card.activity.base.errorHandler
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import ig.ApiRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import vg.SetForgetPasswordPresenterContract
import vg.SetForgetPasswordView

class SetForgetPasswordPresenter(
        val view: SetForgetPasswordView,
        private val repository: ApiRepository
) : BasePresenter(), SetForgetPasswordPresenterContract {

    /**
     * Both are set only in onCreate. resetPassword reads them, so it throws if called before
     * onCreate or after a launch with no extras.
     */
    private lateinit var attestToken: String
    private lateinit var resetToken: String

    override fun resetPassword(newPwd: String) {
        view.showLoading()
        disposables.add(repository.apiService
                .resetPassword(attestToken, newPwd, resetToken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally { view.hideLoading() }
                .subscribe(
                        ResetPasswordSuccessHandler(this),
                        view.errorHandler()
                )
        )
    }

    override fun onCreate(owner: LifecycleOwner) {
        // A missing key yields an empty string. With no extras at all, the screen finishes and the
        // tokens stay unset.
        view.intent?.extras?.let { bundle ->
            attestToken = bundle.getString("attestToken", "")
            resetToken = bundle.getString("resetToken", "")
        } ?: view.finish()
    }
}
