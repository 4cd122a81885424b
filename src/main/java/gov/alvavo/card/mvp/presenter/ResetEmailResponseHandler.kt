/*
 * Handles the reset-email request's reply on the contact-edit screen by picking an action from the
 * response status. On success, it shows a dialog, starts the resend countdown and stores the
 * returned token in presenter.items. As a BiConsumer, it only shows the loading indicator.
 */
package gov.alvavo.card.mvp.presenter

import agreement.ScreenLifecycleObserver
import dialog.DialogUtils
import gov.alvavo.card.R
import gov.alvavo.card.activity.user.EditMyContactInfoActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.api.entity.my.ResetEmailTokenData
import app.agreement.ResultMapper

class ResetEmailResponseHandler(val presenter: ScreenLifecycleObserver) : io.reactivex.rxjava3.functions.BiConsumer<CommonResponse, Throwable>,
    io.reactivex.rxjava3.functions.Consumer<BasicResponse<*>> {

    override fun accept(response: BasicResponse<*>) {
        // Status 0 is the only case that stores a token. Every status not listed falls through to
        // the default handling.
        when (response.status) {
            0 -> {
                val data = presenter.view as EditMyContactInfoActivity
                DialogUtils.showDialog(
                    data,
                    data.getString(2131953236),
                    data.getString(R.string.dialog_editEmail_info_hint),
                    2131231061
                )
                // Started before the token is stored; if data is null or not ResetEmailTokenData,
                // the next statement throws after the countdown has already begun.
                data.startResendCountdown()
                presenter.items =
                    (response.data!! as ResetEmailTokenData).resetEmailToken
            }
            // Shows the invalid-email hint with no callback, so the screen stays open.
            1011001 -> DialogUtils.showDialog(
                presenter.view as EditMyContactInfoActivity,
                presenter.view.getString(R.string.dialog_hint),
                presenter.view.getString(R.string.dialog_editEmail_invalid_hint),
                R.drawable.ic_person
            )
            // The dialog gets ContactActivityCloser with kind 1 as its callback.
            1011004 -> (presenter.view as EditMyContactInfoActivity).showDialog(
                presenter.view.getString(R.string.dialog_hint),
                presenter.view.getString(R.string.dialog_email_not_exist_hint),
                R.drawable.ic_person,
                ContactActivityCloser(presenter, 1)
            )
            else -> response.defaultResponseHandler(
                presenter.view as EditMyContactInfoActivity,
                presenter.view.getString(R.string.dialog_hint),
                ResultMapper(13)
            )
        }
    }

    /**
     * Both arguments are ignored; it only shows the loading indicator.
     */
    override fun accept(key: CommonResponse?, response: Throwable?) {
        (presenter.view as EditMyContactInfoActivity).showLoading()
    }
}
