package actions

import gov.alvavo.card.mvp.presenter.ChangePasswordPresenter
import io.reactivex.rxjava3.functions.BiConsumer

/** After the logout request, whatever its outcome: the device's accounts are removed and the login flag cleared. */
class LogoutAction(val kind: Int, val presenter: ChangePasswordPresenter) : BiConsumer<Any?, Throwable?> {
    override fun accept(result: Any?, error: Throwable?) {
        presenter.view.hideLoading()
        presenter.accountManager.getAccountsByType(presenter.context.getString(gov.alvavo.card.R.string.account_type)).forEach {
            presenter.accountManager.removeAccountExplicitly(it)
        }
        presenter.preferences.edit().putBoolean("isLogin", false).apply()
    }
}
