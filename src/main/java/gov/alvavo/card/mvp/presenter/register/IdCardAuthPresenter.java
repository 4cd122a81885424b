/*
 * Copies the phone number and count from the view's launching intent into a new Bundle and hands
 * it to the view's startAuth, so one sendAuthArguments call drives the whole flow.
 */
package gov.alvavo.card.mvp.presenter.register;

import android.content.Intent;
import android.os.Bundle;

import ig.ApiRepository;

import contract.IdCardAuthContractPresenter;
import contract.IdCardAuthContractView;

public final class IdCardAuthPresenter implements IdCardAuthContractPresenter {

    public final IdCardAuthContractView view;

    public IdCardAuthPresenter(IdCardAuthContractView view, ApiRepository mApiRepository) {
        super();
        this.view = view;
    }

    @Override
    public void sendAuthArguments() {
        // With no intent or no extras the bundle stays empty and startAuth still runs; absent keys
        // become "" and 0.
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
