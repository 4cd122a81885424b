package account

import android.accounts.Account
import gov.alvavo.card.mvp.presenter.ChangePasswordPresenter
import io.reactivex.rxjava3.functions.Consumer

class AccountCallback(val target: Any?, val value: String?, val kind: Int) : Consumer<Any?>, () -> Unit {
    constructor(kind: Int) : this(null, null, kind)

    override fun accept(t: Any?) {
        val presenter = target as ChangePasswordPresenter
        presenter.view.dismissLoading()
        when (kind) {
            0 -> presenter.loginAccount = value!!
            else -> {
                presenter.accountManager.setPassword(Account(presenter.loginAccount, presenter.accountType), value)
                presenter.oldPassword = value
                presenter.view.finish()
            }
        }
    }

    override fun invoke() {}
}
