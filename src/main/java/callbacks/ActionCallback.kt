package callbacks

import app.kinds.Kind

/** Kind 13: the forgotten password is reset; its success dialog's OK closes the new-password step (back to sign-in) or offers biometric sign-in again. */
class ActionCallback(target: Any?, kind: Int, extra: Any?) : Kind(kind, target, extra, null) {
    override fun call(value: Any?): Any? {
        if (kind != 13) return forward(value)
        val presenter = target as app.ui.dialog.SetForgetPasswordPresenter
        return presenter.activity.showDialog(presenter.activity.getString(gov.alvavo.card.R.string.change_password_result_succeed), "",
            gov.alvavo.card.R.drawable.ic_check, app.ui.dialog.ForgetPasswordClickListener(presenter, 1))
    }
}
