/*
 * Prepares the ID card upgrade authentication arguments. p first takes a parcelable UserData from
 * the view's intent and stores it. sendAuthArguments then chooses an access token, using the
 * intent first and the stored user data as the fallback, and adds the phone number and count
 * before calling the view's startAuth. p must run before sendAuthArguments whenever the intent has
 * no usable token.
 */
package gov.alvavo.card.mvp.presenter.upgrade;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import logging.Logger;

import app.register.user.UserData;

import java.util.Objects;

import contract.IdCardUpgradeContractPresenter;
import contract.IdCardUpgradeContractView;

public final class IdCardUpgradePresenter implements IdCardUpgradeContractPresenter {

    public final IdCardUpgradeContractView view;

    public UserData userData;

    public IdCardUpgradePresenter(IdCardUpgradeContractView view) {
        super();
        this.view = view;
    }

    @Override
    public void sendAuthArguments() {
        Bundle data = new Bundle();

        // Stays null when there is no intent or no extras; an absent key yields "" instead.
        String token = null;
        Intent tokenIntent = view.getIntent();
        if (tokenIntent != null) {
            Bundle tokenExtras = tokenIntent.getExtras();
            if (tokenExtras != null) {
                token = tokenExtras.getString("accessToken", "");
            }
        }

        // Null and empty both fall back to userData.token; for example, extras without accessToken
        // give "" and so take this branch.
        if (token == null || token.length() == 0) {
            Logger.log("token from userData");
            data.putString("accessToken", userData.token);
        } else {
            data.putString("accessToken", token);
            Logger.log("token from intent");
        }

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

    @Override
    public void p(LifecycleOwner viewLifecycleOwner) {
        // 從 Intent 取出 UserDataEntity
        UserData userData = null;
        Intent intent = view.getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                userData = extras.getParcelable("userData");
            }
        }
        // Throws NullPointerException when the intent, its extras or the userData entry is
        // missing, so the field is never set to null here.
        Objects.requireNonNull(userData);
        this.userData = userData;
        Logger.log("userData:"+this.userData);
    }
}
