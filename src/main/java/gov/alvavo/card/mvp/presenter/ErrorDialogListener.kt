package gov.alvavo.card.mvp.presenter

import android.content.DialogInterface

/** The third-party login's error dialog: closing it ends the login screen. */
class ErrorDialogListener(val presenter: OAuthLoginPresenter, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        presenter.finishActivity()
    }
}
