/*
 * Reads the phone number and count from the intent that opened the view and passes them to
 * startAuth in a fresh Bundle.
 */
package gov.alvavo.card.mvp.presenter.register;

import android.content.Intent;
import android.os.Bundle;

import ig.ApiRepository;

import contract.ImmigrationCardAuthContractPresenter;
import contract.ImmigrationCardAuthContractView;

public final class ImmigrationCardAuthPresenter implements ImmigrationCardAuthContractPresenter {

    public final ImmigrationCardAuthContractView view;

    public ImmigrationCardAuthPresenter(ImmigrationCardAuthContractView view, ApiRepository mApiRepository) {
        super();
        this.view = view;
    }

    @Override
    public void sendAuthArguments() {
        // startAuth is called even when the intent or its extras are missing, then with an empty
        // bundle; an absent phone number or count yields "" or 0.
        Bundle data = new Bundle();
        Intent intent = view.getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                data.putString("phoneNo", extras.getString("phoneNo", ""));
                data.putInt("count", extras.getInt("count", 0));
            }
        }
        this.view.startAuth(data);
    }
}
