/*
 * Drives the account deactivation prompt. p subscribes to user data for the view's lifecycle.
 * showDeactivateDialog picks one of two confirmation dialogs, depending on whether the user has a
 * phone number or an email on record. Only the second dialog connects a
 * DeactivateAccountClickListener back to this presenter; the first uses the customer service
 * callbacks.
 */
package gov.alvavo.card.mvp.presenter.user;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import listener.DeactivateAccountClickListener;

import gov.alvavo.card.api.entity.my.User;
import gov.alvavo.card.mvp.presenter.base.BasePresenter;
import gov.alvavo.card.service.livedata.UserDataLiveData;
import gov.alvavo.pass.R;

import callbacks.ContactServiceDialogCallbacks;
import observer.UserDataObserver;
import callbacks.ConfirmDialogCallbacks;

import model.UserDataHolder;

import dialog.DeactivateDialogCallbacks;

import contract.DeactivateAccountContractPresenter;
import contract.DeactivateAccountContractView;

public final class DeactivateAccountPresenter extends BasePresenter implements DeactivateAccountContractPresenter {

    public final DeactivateAccountContractView view;

    public final UserDataLiveData userDataLiveData;

    /**
     * Read by showDeactivateDialog, so it must be non-null and hold a non-null user before that
     * call.
     */
    public UserDataHolder userData;

    public DeactivateAccountPresenter(DeactivateAccountContractView view, UserDataLiveData userDataLiveData) {
        super();
        this.view = view;
        this.userDataLiveData = userDataLiveData;
    }

    @Override
    public void showDeactivateDialog() {
        User user = userData.user;
        // TextUtils.isEmpty treats null and "" alike, so a user with a null phone and an empty
        // email gets the contact customer service message; having either value leads to the normal
        // check content.
        if (TextUtils.isEmpty(user.getPhoneNo()) && TextUtils.isEmpty(user.getEmail())) {
            view.showConfirmDialog(
                    view.getString(R.string.deactivate_account_check_title),
                    view.getString(R.string.deactivate_account_contact_customer_service),
                    R.drawable.ic_exclamation,
                    DeactivateDialogCallbacks.INSTANCE,
                    ContactServiceDialogCallbacks.INSTANCE,
                    view.getString(R.string.confirm),
                    view.getString(R.string.cancel));
        } else {
            view.showConfirmDialog(
                    view.getString(R.string.deactivate_account_check_title),
                    view.getString(R.string.deactivate_account_check_content),
                    R.drawable.ic_exclamation,
                    new DeactivateAccountClickListener(this),
                    ConfirmDialogCallbacks.INSTANCE,
                    view.getString(R.string.confirm),
                    view.getString(R.string.cancel));
        }
    }

    @Override
    public void p(LifecycleOwner owner) {
        // Uses the view's own lifecycle owner, so LiveData drops this observer when that lifecycle
        // is destroyed.
        userDataLiveData.observe(view.getLifecycleOwner(), new UserDataObserver(this));
    }
}
