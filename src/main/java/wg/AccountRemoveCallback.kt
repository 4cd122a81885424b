package wg

import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import gov.alvavo.card.mvp.presenter.user.DeactivateAccountVerificationPresenter
import logging.Logger

/** Result of removing a deactivated account from the device: a failure is logged. */
class AccountRemoveCallback(val presenter: DeactivateAccountVerificationPresenter) : AccountManagerCallback<Boolean> {
    override fun run(future: AccountManagerFuture<Boolean>) {
        try {
            future.result
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
}
