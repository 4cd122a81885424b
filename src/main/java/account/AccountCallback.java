package account;

import android.accounts.Account;

import gov.alvavo.card.mvp.presenter.ChangePasswordPresenter;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0: the looked-up account becomes the login account. Kind 1: the changed password is stored
 * for the account and the screen closes. As a plain action (kind 10) it does nothing more.
 */
public final class AccountCallback implements Consumer<Object>, Function0<Unit> {
    public final Object target;
    public final String value;
    public final int kind;

    public AccountCallback(Object target, String value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    public AccountCallback(int kind) {
        this(null, null, kind);
    }

    @Override
    public void accept(Object result) {
        ChangePasswordPresenter presenter = (ChangePasswordPresenter) target;
        presenter.getView().dismissLoading();
        if (kind == 0) {
            presenter.accountName = value;
        } else {
            presenter.accountManager.setPassword(new Account(presenter.accountName, presenter.accountType), value);
            presenter.oldPassword = value;
            presenter.getView().finish();
        }
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
