/*
 * Drives a password-change screen that can also turn on biometric login. p must run first: it
 * builds the BiometricLoginManager, reads the logged-in name from SharedPreferences, and then
 * either starts biometric enrollment or, when biometrics are unsupported and graphic login is on,
 * listens for a GraphicLoginEvent from RxBus. changePassword and autoFillAccount send requests
 * through TaipeiCardServiceApi, observe the results on the main thread and keep each observer in
 * the shared DisposableBag. enableBiometric and onBackPressed rely on the manager and on the
 * biometricEnabled flag that p sets.
 */
package gov.alvavo.card.mvp.presenter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.biometric.AuthenticatorUtils;
import androidx.biometric.BiometricPrompt;
import androidx.lifecycle.LifecycleOwner;

import gc.SuccessDialogListener;

import reactive.ApiSingle;

import gov.alvavo.pass.R;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.Objects;

import rx.DisposableBag;

import app.biometric.BiometricLoginManager;
import app.cachekey.TaipeiCardServiceApi;

import ui.BaseView;

import events.GraphicLoginEvent;
import events.BackPressedEvent;

import checks.Preconditions;

import contracts.ChangePasswordPresenterContract;
import contracts.ChangePasswordView;

import account.AccountCallback;
import actions.PresenterCallback;
import actions.BiometricCallback;

import ii.Schedulers;
import background.IoSchedulers;
import functions.Callbacks;
import bus.RxBus;
import logging.Logger;
import ri.SingleOnSuccess;

public final class ChangePasswordPresenter implements ChangePasswordPresenterContract {
    public final ChangePasswordView view;
    public final TaipeiCardServiceApi cardServiceApi;
    public final AccountManager accountManager;
    public final String accountType;
    public final SharedPreferences sharedPreferences;
    public final DisposableBag disposables;
    /**
     * Prompt passed to authenticate in enableBiometric.
     */
    public final BiometricPrompt.PromptInfo loginPromptInfo;
    /**
     * Prompt passed to enroll in p when biometrics are supported.
     */
    public final BiometricPrompt.PromptInfo changePasswordPromptInfo;

    /**
     * Set in p from the accountName preference, or "" when it is absent; autoFillAccount compares
     * the selected account against it.
     */
    public String loginAccount;
    /**
     * Sent as the current password by changePassword, which also rejects a new password equal to
     * it.
     */
    public String oldPassword;
    /**
     * Null until p assigns it; enableBiometric and onBackPressed both call it, so both must come
     * after p.
     */
    public BiometricLoginManager biometricLoginManager;
    /**
     * Result of isSupported, cached in p; onBackPressed asks for exit confirmation only when this
     * and isReady are both true.
     */
    public boolean biometricEnabled;

    public ChangePasswordPresenter(ChangePasswordView view, TaipeiCardServiceApi taipeiCardServiceApi, AccountManager accountManager, String accountType, SharedPreferences sharedPreferences) {
        Preconditions.checkNotNullParameter(view, "view");
        Preconditions.checkNotNullParameter(taipeiCardServiceApi, "taipeiCardServiceApi");
        Preconditions.checkNotNullParameter(accountManager, "accountManager");
        Preconditions.checkNotNullParameter(accountType, "accountType");
        Preconditions.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        this.view = view;
        cardServiceApi = taipeiCardServiceApi;
        this.accountManager = accountManager;
        this.accountType = accountType;
        this.sharedPreferences = sharedPreferences;
        disposables = new DisposableBag(0);
        // Prompt shown when turning on biometric login
        String loginTitle = view.getString(R.string.set_biometric_login);
        String loginDescription = view.getString(R.string.bionetric_setting_tips);
        String loginNegativeText = view.getString(R.string.cancel);
        // Both prompts are checked the same way: an empty title or empty negative-button text
        // throws IllegalArgumentException, so a missing string makes construction fail. The
        // description is not checked.
        if (TextUtils.isEmpty(loginTitle)) {
            throw new IllegalArgumentException("Title must be set and non-empty.");
        }
        if (!AuthenticatorUtils.c(0)) {
            throw new IllegalArgumentException(new StringBuilder("Authenticator combination is unsupported on API ")
                    .append(Build.VERSION.SDK_INT).append(": ").append(String.valueOf(0)).toString());
        }
        if (TextUtils.isEmpty(loginNegativeText)) {
            throw new IllegalArgumentException("Negative text must be set and non-empty.");
        }
        TextUtils.isEmpty(loginNegativeText);
        loginPromptInfo = new BiometricPrompt.PromptInfo(loginTitle, null, loginDescription, loginNegativeText, true, false, 0);
        // Prompt shown to verify the user before changing the password
        String passwordTitle = view.getString(R.string.change_pwd_user_bio_verify_title);
        String passwordDescription = view.getString(R.string.change_pwd_user_bio_verify_content);
        String passwordNegativeText = view.getString(R.string.cancel);
        if (TextUtils.isEmpty(passwordTitle)) {
            throw new IllegalArgumentException("Title must be set and non-empty.");
        }
        if (!AuthenticatorUtils.c(0)) {
            throw new IllegalArgumentException(new StringBuilder("Authenticator combination is unsupported on API ")
                    .append(Build.VERSION.SDK_INT).append(": ").append(String.valueOf(0)).toString());
        }
        if (TextUtils.isEmpty(passwordNegativeText)) {
            throw new IllegalArgumentException("Negative text must be set and non-empty.");
        }
        TextUtils.isEmpty(passwordNegativeText);
        changePasswordPromptInfo = new BiometricPrompt.PromptInfo(passwordTitle, null, passwordDescription, passwordNegativeText, true, false, 0);
        oldPassword = "";
    }

    @Override
    public void changePassword(String newPassword, String confirmPassword) {
        // Checked first, so a new password equal to oldPassword shows the same-password error and
        // stops even if the confirmation differs.
        if (Preconditions.areEqual(oldPassword, newPassword)) {
            // No loading indicator has been shown on this path; this only hides one that may
            // remain from an earlier call.
            view.hideLoading();
            // Mask 8 leaves the dialog listener at its default
            BaseView.DefaultImpls.showDialog$default(view, view.getString(R.string.error),
                    view.getString(R.string.error_new_password_same), R.drawable.ic_error, null, 8, null);
            return;
        }
        // Only matching entries reach the server; when newPassword and confirmPassword differ, the
        // method returns with no request and no message.
        if (Preconditions.areEqual(newPassword, confirmPassword)) {
            view.showLoading();
            // The API takes the new password first and the current one second, and results are
            // delivered on the main thread.
            ApiSingle single = cardServiceApi.changePassword(newPassword, oldPassword)
                    .observeOn(Schedulers.mainThread());
            PresenterCallback onSuccessCallback = new PresenterCallback(this, 3);
            Objects.requireNonNull(single);
            // Wraps the request with PresenterCallback(this, 3) as its success hook; the
            // ConsumerSingleObserver then sends the value to AccountCallback, which also holds
            // newPassword, and sends errors to PresenterCallback(this, 4).
            ApiSingle singleSuccess = new SingleOnSuccess<>(single, onSuccessCallback);
            AccountCallback accountCallback = new AccountCallback(this, newPassword, 1);
            PresenterCallback errorCallback = new PresenterCallback(this, 4);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(accountCallback, errorCallback);
            singleSuccess.subscribeObserver(observer);
            // Kept in the same bag as every other subscription this presenter starts.
            disposables.add(observer);
        }
    }

    @Override
    public void enableBiometric() {
        Account account;
        // A remembered account name takes priority; AccountManager is consulted only when that
        // preference is empty or missing.
        String sharedPrefAccount = sharedPreferences.getString("rememberAccount", "");
        Preconditions.checkNotNull(sharedPrefAccount);
        if (sharedPrefAccount.length() > 0) {
            // The remembered name is paired with the accountType given to the constructor.
            account = new Account(sharedPreferences.getString("rememberAccount", ""), accountType);
        } else {
            // The fallback looks accounts up by the R.string.account_type resource, not by the
            // accountType field, and takes the first one. If there are none, accounts[0] throws
            // before the try block, so the error dialog below is not shown.
            Account[] accounts = accountManager.getAccountsByType(view.getString(R.string.account_type));
            Preconditions.checkNotNullExpressionValue(accounts, "accountManager.getAccoun\u2026g(R.string.account_type))");
            account = accounts[0];
        }
        // Anything authenticate throws synchronously becomes the turn-on-biometrics error dialog.
        // This includes the NullPointerException raised when p has not run yet.
        try {
            biometricLoginManager.authenticate(account, accountManager, loginPromptInfo,
                    new BiometricPrompt.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationError(int errorCode, CharSequence message) {
                            Preconditions.checkNotNullParameter(message, "message");
                            // 13: the negative button was pressed
                            if (errorCode == 13) {
                                // Cancelling closes the screen; every other error code is ignored
                                // and leaves the screen open.
                                view.finish();
                            }
                        }

                        // A rejected attempt is ignored here.
                        @Override
                        public void onAuthenticationFailed() {
                        }

                        @Override
                        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                            Preconditions.checkNotNullParameter(result, "result");
                            // Success is confirmed with a dialog whose listener is bound to this
                            // presenter.
                            view.showSuccessDialog(view.getString(R.string.success_turnonbiometrics),
                                    view.getString(R.string.note_how_to_turnoff_biometric), R.drawable.ic_check, new SuccessDialogListener(ChangePasswordPresenter.this));
                        }
                    });
        } catch (Exception e) {
            BaseView.DefaultImpls.showDialog$default(view, view.getString(R.string.error),
                    view.getString(R.string.error_turnonbiometrices), R.drawable.ic_error, null, 8, null);
        }
    }

    @Override
    public void p(LifecycleOwner owner) {
        Preconditions.checkNotNullParameter(owner, "owner");
        // enableBiometric and onBackPressed both use this instance, and both fail without it.
        biometricLoginManager = new BiometricLoginManager(view.getActivity(), sharedPreferences);
        String username = sharedPreferences.getString("accountName", "");
        Preconditions.checkNotNull(username);
        loginAccount = username;
        // Stored for onBackPressed; isSupported is queried again on the next line.
        biometricEnabled = biometricLoginManager.isSupported();
        if (biometricLoginManager.isSupported()) {
            // With biometric support, the user is verified through changePasswordPromptInfo, and
            // BiometricCallback(this) receives the outcome.
            biometricLoginManager.enroll(changePasswordPromptInfo, new BiometricCallback(this));
        } else if (sharedPreferences.getBoolean("graphicLoginOpen", false)) {
            view.showGraphicLogin();
            // GraphicLoginEvent posts are subscribed on the IO scheduler and handled on the main
            // thread by PresenterCallback(this, 0).
            disposables.add(RxBus.Holder.INSTANCE.toObservable(GraphicLoginEvent.class)
                    .subscribeOn(IoSchedulers.IO)
                    .observeOn(Schedulers.mainThread())
                    .subscribe(new PresenterCallback(this, 0),
                            Callbacks.ON_ERROR, Callbacks.ON_COMPLETE, Callbacks.ON_SUBSCRIBE));
        }
    }

    @Override
    public void onBackPressed() {
        RxBus rxBus = RxBus.Holder.INSTANCE;
        BackPressedEvent event = new BackPressedEvent();
        // The event is posted only when the subject has observers.
        if (rxBus.subject.hasObservers()) {
            rxBus.subject.onNext(event);
        }
        // Exit needs confirmation only when the manager reports ready and p found biometrics
        // supported; otherwise the screen closes at once.
        if (biometricLoginManager.isReady() && biometricEnabled) {
            view.showExitConfirmDialog();
        } else {
            view.finish();
        }
    }

    @Override
    public void autoFillAccount(String account, String selectedAccount) {
        // Loading is shown on both branches, and the mismatch branch dismisses it straight away.
        view.showLoading();
        Logger.d(Preconditions.stringPlus("autoFillAccount:", selectedAccount));
        // Example: with loginAccount "A1", a selection of "B2" is rejected and the input is
        // cleared. A selection of "A1", or a null or empty one, goes on to the lookup.
        if (!TextUtils.isEmpty(selectedAccount) && !Preconditions.areEqual(selectedAccount, loginAccount)) {
            BaseView.DefaultImpls.showDialog$default(view, view.getString(R.string.error),
                    view.getString(R.string.error_selected_is_inconsistent_with_the_login_account),
                    R.drawable.ic_error, null, 8, null);
            view.dismissLoading();
            view.clearAccountInput();
        } else {
            DisposableBag disposableBag = this.disposables;
            // The lookup uses the typed account, not selectedAccount. AccountCallback(this,
            // account, 0) takes the result and PresenterCallback(this, 2) takes the error, both on
            // the main thread.
            ApiSingle single = this.cardServiceApi.getAccountInfo(account).observeOn(Schedulers.mainThread());
            AccountCallback accountcallback = new AccountCallback(this, account, 0);
            PresenterCallback presentercallback1 = new PresenterCallback(this, 2);

            Objects.requireNonNull(single);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(accountcallback, presentercallback1);
            single.subscribeObserver(observer);
            disposableBag.add(observer);
        }
    }
}
