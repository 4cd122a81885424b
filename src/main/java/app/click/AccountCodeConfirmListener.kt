/*
 * Dialog button handler that sends the entered code to updateMyAccount for the presenter's type.
 * On success it opens the delete screen when the type is "remove" and the resume screen for any
 * other type. It then closes the verification activity with RESULT_OK.
 */
package app.click

import android.app.Activity
import android.content.DialogInterface
import app.agreement.ErrorConsumer
import errors.ErrorHandlers
import gov.alvavo.card.activity.user.AccountUserVerificationActivity
import gov.alvavo.card.api.entity.CommonResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import presenter.AccountUserVerificationPresenter

class AccountCodeConfirmListener(
    private val activity: AccountUserVerificationActivity,
    private val presenter: AccountUserVerificationPresenter,
    private val code: String,
    val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Loading is shown before the request and hidden only in the success callback; failures go
        // to the ErrorConsumer.
        activity.showLoading()
        // The request runs on the io scheduler and its result is observed on the main thread, so
        // the activity is touched only on the UI thread.
        val single = presenter.router.api.updateMyAccount(presenter.token, presenter.type, code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The subscription is kept in presenter.disposables so that it is disposed along with the
        // presenter's other requests.
        presenter.disposables.add(single.subscribe({ response ->
            (response as CommonResponse).defaultResponseHandler(activity, success = {
                activity.hideLoading()
                // The account was resumed or deleted: its success screen shows the account.
                val done = if (presenter.type == "remove") gov.alvavo.card.activity.user.DeleteAccountSuccessActivity::class.java else gov.alvavo.card.activity.user.ResumeAccountSuccessActivity::class.java
                activity.startActivity(android.content.Intent(activity, done).putExtra("account", presenter.account))
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            })
        }, ErrorConsumer(ErrorHandlers.forView(activity), 10)))
    }
}
