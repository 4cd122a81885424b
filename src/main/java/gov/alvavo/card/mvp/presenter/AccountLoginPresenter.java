/*
 * Presenter for the account login screen. The constructor builds two biometric prompts from view
 * strings, and onCreate creates the BiometricLoginManager, then loads the login configuration on
 * the IO scheduler and handles it on the main thread. login sends credentials through
 * LoginRepository, keeping at most one request active through loginInProgress, and passes results
 * to LoginSuccessHandler or LoginErrorHandler. setupBiometricLogin needs both account and the
 * manager from onCreate, onStop releases the manager, and onDestroy clears the login subscriptions
 * and resets the in-progress flag.
 */
package gov.alvavo.card.mvp.presenter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.biometric.BiometricPrompt;
import androidx.lifecycle.LifecycleOwner;

import callback.AccountLoginHandler;
import callback.LoginErrorHandler;
import callback.LoginSuccessHandler;

import contract.AccountLoginPresenterContract;
import contract.AccountLoginView;

import dialogs.SetupSuccessListener;

import gov.alvavo.card.activity.base.BaseActivityKt;
import gov.alvavo.card.database.dao.DaoSession;
import gov.alvavo.card.mvp.presenter.base.BasePresenter;
import gov.alvavo.pass.R;

import handler.ErrorFunction;

import app.biometric.BiometricLoginManager;
import app.biometric.TaipeiCardManager;

import kotlin.UninitializedPropertyAccessException;

import app.mapper.ResponseMapper;

import repository.LoginRepository;

import service.TpcdPublicServiceManager;

import ui.BaseView;

public final class AccountLoginPresenter extends BasePresenter implements AccountLoginPresenterContract {

    public final AccountLoginView view;
    /**
     * Nothing in this class assigns it; setupBiometricLogin does nothing while it is null.
     */
    public Account account;
    /**
     * Created in onCreate; until then, setupBiometricLogin ends in the error dialog and onStop
     * skips the release.
     */
    public BiometricLoginManager biometricLoginManager;
    /**
     * Makes login ignore calls while a request is active; in this class it is reset only in
     * onDestroy.
     */
    public boolean loginInProgress;
    public final LoginRepository loginRepository;
    public final SharedPreferences preferences;
    public final TaipeiCardManager userRepository;
    public final AccountManager accountManager;
    public final TpcdPublicServiceManager apiClient;
    public final BiometricPrompt.PromptInfo loginPromptInfo;
    public final BiometricPrompt.PromptInfo setupPromptInfo;
    /**
     * Holds login requests separately from the base class's disposables so that onDestroy can
     * clear them; clear, unlike dispose, leaves it able to take new requests.
     */
    public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables2;
    public final DaoSession daoSession;

    public AccountLoginPresenter(AccountLoginView accountLoginView,
                                 LoginRepository loginRepository,
                                 SharedPreferences preferences,
                                 TaipeiCardManager taipeiCardManager,
                                 AccountManager accountManager,
                                 DaoSession daoSession,
                                 TpcdPublicServiceManager tpcdPublicServiceManager) {
        super();
        this.view = accountLoginView;
        this.loginRepository = loginRepository;
        this.preferences = preferences;
        this.userRepository = taipeiCardManager;
        this.accountManager = accountManager;
        this.daoSession = daoSession;
        this.apiClient = tpcdPublicServiceManager;
        // Prompt texts are read from the view during construction, so the view must already
        // resolve string resources at this point.
        String title = this.view.getString(R.string.login_tapei_card);
        String description = this.view.getString(R.string.use_biometric_login);
        String negativeText = this.view.getString(R.string.cancel);
        this.loginPromptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setDescription(description)
                .setNegativeButtonText(negativeText)
                .build();
        title = this.view.getString(R.string.set_biometric_login);
        description = this.view.getString(R.string.bionetric_setting_tips);
        negativeText = this.view.getString(R.string.cancel);
        this.setupPromptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setDescription(description)
                .setNegativeButtonText(negativeText)
                .build();
        this.disposables2 = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    }

    @Override
    public void setupBiometricLogin(Bundle bundle) {
        Account account = this.account;
        if (account != null) {
            try {
                BiometricLoginManager biometricLoginManager = this.biometricLoginManager;
                if (biometricLoginManager == null) {
                    // Thrown inside the try, so a missing manager ends in the error dialog below
                    // rather than crashing.
                    throw new UninitializedPropertyAccessException(
                            "lateinit property biometricLoginManager has not been initialized");
                }

                biometricLoginManager.enable(account,
                        this.accountManager,
                        this.setupPromptInfo,
                        new BiometricPrompt.AuthenticationCallback() {

                            @Override
                            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                                AccountLoginPresenter.this.view.onSetupSuccess();
                                AccountLoginPresenter.this.preferences.edit()
                                        .putString("rememberAccount",
                                                bundle.getString("accountName"))
                                        .apply();
                                BaseView dialogView = AccountLoginPresenter.this.view;
                                String successTitle = dialogView.getString(R.string.success_turnonbiometrics);
                                String successMessage = AccountLoginPresenter.this.view.getString(R.string.note_how_to_turnoff_biometric);
                                AccountLoginPresenter presenter = AccountLoginPresenter.this;
                                Bundle accountBundle = bundle;
                                dialogView.showDialog(successTitle, successMessage, R.drawable.ic_check, new SetupSuccessListener(presenter, accountBundle));
                            }

                            @Override
                            public void onAuthenticationError(int errorCode, CharSequence errString) {
                                // Only user cancel and the negative button report back to the
                                // view; other errors are not passed on.
                                if ((errorCode == BiometricPrompt.ERROR_USER_CANCELED) || (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON)) {
                                    AccountLoginPresenter.this.view.onBiometricError(bundle);
                                }

                            }

                            // A failed attempt does nothing here, because BiometricPrompt stays
                            // open for another try.
                            @Override
                            public void onAuthenticationFailed() {
                            }
                        });
            } catch (Exception e) {
                BaseView errorView = this.view;
                // Mask 8 sets bit 3, so the fourth parameter, the dialog listener, takes its
                // Kotlin default and the passed null is not used.
                BaseView.DefaultImpls.showDialog$default(errorView, errorView.getString(R.string.error), this.view.getString(R.string.error_turnonbiometrices), R.drawable.ic_error, null, 8, null);
            }

        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        this.view.showLoading();
        this.biometricLoginManager = new BiometricLoginManager(this.view.getContext(),
                this.preferences);
        io.reactivex.rxjava3.disposables.CompositeDisposable disposables = this.disposables;
        // The request runs on the IO scheduler and its result is delivered on the main thread.
        io.reactivex.rxjava3.core.Single loginConfig = this.apiClient.api.getLoginConfig().observeOn(ii.Schedulers.mainThread()).subscribeOn(xi.IoScheduler.io);
        AccountLoginHandler loginHandler = new AccountLoginHandler(this, 0);
        // Mask 2 lets the second argument take its Kotlin default instead of the passed null.
        ij.l_2 errorHandle = BaseActivityKt.defaultErrorHandle(this.view, null, 2);
        // Added to the base class's disposables, not disposables2, so onDestroy's clear does not
        // touch it.
        disposables.add(loginConfig.
                l(loginHandler, new ErrorFunction(errorHandle, 5)));
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        try {
            // Runs on every stop; if onCreate never created the manager, the thrown exception is
            // caught and ignored.
            BiometricLoginManager manager = this.biometricLoginManager;
            if (manager == null) {
                throw new UninitializedPropertyAccessException(
                        "lateinit property biometricLoginManager has not been initialized");
            }

            manager.release();
        } catch (UninitializedPropertyAccessException e) {
            // Not created yet, so there is nothing to release.
        }

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // The base cleanup runs first, then the login requests are dropped and the flag is reset
        // so a new session can log in.
        super.onDestroy(owner);
        this.disposables2.clear();
        this.loginInProgress = false;
    }

    @Override
    public void login(String accountName,
                      String password,
                      boolean biometricLogin,
                      boolean remember) {
        // A second tap while a request is active returns here without showing loading again.
        if (this.loginInProgress) return;
        this.view.showLoading();
        this.loginInProgress = true;
        // With remember set, the view receives the account name before the request is sent.
        if (remember) this.view.setAccountName(accountName);
        // Results are moved to the main thread and mapped by ResponseMapper.mapper before either
        // handler sees them.
        this.disposables2.add(loginRepository.login(accountName, password)
                .observeOn(ii.Schedulers.mainThread())
                .map(ResponseMapper.mapper)
                .subscribe(new LoginSuccessHandler(this,
                                remember,
                                biometricLogin,
                                accountName),
                        new LoginErrorHandler(remember, this)));
    }
}
