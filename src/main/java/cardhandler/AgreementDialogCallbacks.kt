package cardhandler

import android.content.DialogInterface
import gov.alvavo.card.mvp.presenter.card.AddCardServiceAgreementPresenter

/** The agreement screen's dialog buttons: 0 opens the user data to set a phone number; the others close the screen. */
class AgreementDialogCallbacks(val presenter: AddCardServiceAgreementPresenter, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        if (kind == 0) presenter.view.openUserData() else presenter.view.finish()
    }
}
