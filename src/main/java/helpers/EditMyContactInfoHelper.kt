/*
 * Runs when the contact screen's code is confirmed. It checks the typed code and picks the e-mail
 * or phone reset by contact type. After a status-0 reply it refreshes the user, then shows a
 * success alert that closes the screen.
 */
package helpers

import app.binding.ContactInfoBinding
import dialog.DialogUtils
import gov.alvavo.card.R
import gov.alvavo.card.account.authenticator.ContactType
import gov.alvavo.card.activity.user.EditMyContactInfoActivity
import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.mvp.presenter.ContactActivityCloser
import gov.alvavo.card.service.livedata.UserDataLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer

/**
 * Kind 9: sends the received code with the reset token of the code request, to set the new e-mail
 * address or phone number (user/my/email/reset, user/my/phoneNo/reset), then fetches the user again.
 */
class EditMyContactInfoHelper(val binding: ContactInfoBinding, val kind: Int, val activity: EditMyContactInfoActivity) : Consumer<Any> {
    override fun accept(click: Any) {
        val code = binding.codeInput.text.toString().trim()
        // An empty code after trimming stops here with an alert, and no request is sent.
        if (code.isEmpty()) {
            DialogUtils.showAlert(activity, activity.getString(2131953563), activity.getString(2131953024), 2131231115)
            return
        }
        val presenter = activity.presenter
        // The token comes from presenter.items, which the code request's reply sets. A missing
        // token is sent as an empty string.
        val token = presenter.items as String? ?: ""
        val api = presenter.presenter
        // Every contact type other than EMAIL uses the phone reset.
        val request = if (activity.contactType == ContactType.EMAIL) api.resetEmail(code, token) else api.resetPhoneNumber(code, token)
        activity.showLoading()
        // The request is observed on the main thread, and its subscription joins the presenter's
        // disposables.
        presenter.disposables.add(io.reactivex.rxjava3.core.Single.wrap(request).observeOn(AndroidSchedulers.mainThread()).subscribe({ response: Any? ->
            if ((response as CommonResponse).status == 0) {
                // as EditDataHandler4: the user data is fetched again, so the profile shows the new contact
                val userData = presenter.state as UserDataLiveData
                // Loading stays until the refresh ends. Only then does the success alert appear.
                // Refresh errors go to the user data's default handler.
                userData.refreshUser({
                    activity.hideLoading()
                    DialogUtils.showAlert(activity, activity.getString(R.string.verified_successfully), "", R.drawable.ic_check, ContactActivityCloser(presenter, 0))
                }, userData.defaultErrorHandle(activity))
            } else {
                // A non-zero status shows the reply's reason phrase.
                activity.hideLoading()
                DialogUtils.showAlert(activity, activity.getString(2131953563), response.reasonPhrase, 2131231115)
            }
        }, {
            // A failed request shows the throwable's message.
            activity.hideLoading()
            DialogUtils.showAlert(activity, activity.getString(2131953563), it.message, 2131231115)
        }))
    }
}
