/*
 * Presenter for the app settings screen. Biometric login is checked and switched through a
 * BiometricLoginManager built in the constructor, while the notification and graphic-login
 * switches are plain SharedPreferences flags. onCreate sets the navigation title from the saved
 * start page and shows the last login time. It also subscribes the view to clear-login,
 * notification and barcode events and observes mobileBarcodeLiveData. Other methods open the web
 * page, the vehicle number screen or close the page, and removeAllAccounts removes every account
 * of accountType.
 */
package gov.alvavo.card.mvp.presenter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.biometric.BiometricPrompt;
import androidx.lifecycle.LifecycleOwner;

import logging.Logger;

import callback.RemoveAccountCallback;
import callback.ViewEventHandler;

import config.WebConfig;

import contract.AppSettingPresenterContract;
import contract.AppSettingView;

import event.BarcodeEvent;
import event.ClearLoginEvent;
import event.NotificationEvent;

import gov.alvavo.card.activity.einvoice.SettingMobileVehicleNoActivity;
import gov.alvavo.card.activity.einvoice.SettingMobileVehicleNoInfoActivity;
import gov.alvavo.card.mvp.presenter.base.BasePresenter;
import gov.alvavo.pass.R;

import observer.UserDataObserver;

import app.biometric.BiometricLoginManager;
import utils.DateFormats;

import java.util.Date;

import strings.StringUtils;

import prefs.PreferenceUtils;

import settings.StartPagePreferences;

import ui.BaseView;

public final class AppSettingPresenter extends BasePresenter implements AppSettingPresenterContract {

    public final AppSettingView view;
    public final AccountManager accountManager;
    /**
     * Used by removeAllAccounts; enableBiometricLogin reads the account type from a string
     * resource instead.
     */
    public final String accountType;
    public final Context context;
    public final BiometricLoginManager biometricLoginManager;
    public final BiometricPrompt.PromptInfo promptInfo;
    public final SharedPreferences preferences;
    public final StringUtils mobileBarcodeLiveData;
    /**
     * Nothing in this class assigns it; openVehicleSetting treats null or empty as no vehicle
     * number set.
     */
    public String mobileVehicleNo;

    public AppSettingPresenter(AppSettingView view,
                               SharedPreferences preferences,
                               AccountManager accountManager,
                               String accountType,
                               Context context,
                               StringUtils mobileBarcodeLiveData) {
        super();
        this.view = view;
        this.preferences = preferences;
        this.accountManager = accountManager;
        this.accountType = accountType;
        this.context = context;
        this.mobileBarcodeLiveData = mobileBarcodeLiveData;
        // Built in the constructor, so the biometric checks work before onCreate; onStop releases
        // it.
        this.biometricLoginManager = new BiometricLoginManager(this.view.getContext(),
                preferences);
        String title = context.getString(R.string.set_biometric_login);
        String description = context.getString(R.string.bionetric_setting_tips);
        String negativeText = context.getString(R.string.cancel);
        this.promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setDescription(description)
                .setNegativeButtonText(negativeText)
                .build();
    }

    @Override
    public boolean isBiometricAvailable() {
        return this.biometricLoginManager.isSupported();
    }

    @Override
    public boolean isBiometricEnabled() {
        return this.biometricLoginManager.isEnabled();
    }

    @Override
    public void disableNotification() {
        // Same key that isNotificationOn reads, where a missing key counts as on.
        PreferenceUtils.putBoolean(preferences, "notificationOn", false);
    }

    @Override
    public void enableNotification() {
        PreferenceUtils.putBoolean(preferences, "notificationOn", true);
    }

    @Override
    public boolean isNotificationOn() {
        return preferences.getBoolean("notificationOn", true);
    }

    @Override
    public boolean isGraphicLoginOpen() {
        // A missing key counts as graphic login being off.
        return preferences.getBoolean("graphicLoginOpen", false);
    }

    @Override
    public void clearBiometricLogin() {
        this.view.showLoading();
        this.biometricLoginManager.clear();
        this.view.hideLoading();
    }

    @Override
    public void enableBiometricLogin() {
        // If biometric login is already on, this returns before loading is shown, so there is
        // nothing to hide.
        if (this.biometricLoginManager.isEnabled()) return;
        this.view.showLoading();

        try {
            // Uses the first account of the type; with no accounts, indexing throws
            // ArrayIndexOutOfBoundsException, which the catch below turns into the error dialog.
            Account account = this.accountManager.getAccountsByType(this.view.getString(R.string.account_type))[0];
            this.biometricLoginManager.enable(account,
                    this.accountManager,
                    this.promptInfo,
                    new BiometricPrompt.AuthenticationCallback() {

                        @Override
                        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                            // Turning biometric login on also turns graphic login off before the
                            // view hears of the success.
                            AppSettingPresenter.this.clearGraphicLogin();
                            AppSettingPresenter.this.view.onBiometricSuccess();
                        }

                        @Override
                        public void onAuthenticationError(int errorCode, CharSequence errString) {
                            // Only user cancel and the negative button report failure; other
                            // errors are not passed on.
                            if (errorCode == BiometricPrompt.ERROR_USER_CANCELED || errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                                AppSettingPresenter.this.view.onBiometricFailed();
                            }
                        }

                        // Unlike cancel, each rejected biometric attempt is reported to the view.
                        @Override
                        public void onAuthenticationFailed() {
                            AppSettingPresenter.this.view.onBiometricFailed();
                        }
                    });
        } catch (Exception e) {
            BaseView errorView = this.view;
            String title = errorView.getString(R.string.error);
            String message = this.view.getString(R.string.error_turnonbiometrices);
            int iconId = R.drawable.ic_error;

            BaseView.DefaultImpls.showDialog$default(errorView, title, message, iconId, null, 8, null);
        }

        // Runs as soon as enable returns or the error dialog is shown, without waiting for the
        // prompt's result.
        this.view.hideLoading();
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // The saved start page id picks the title shown in the navigation bar.
        this.showNavTitle(StartPagePreferences.getStartPage(this.preferences));
        io.reactivex.rxjava3.disposables.CompositeDisposable disposables = this.disposables;
        Logger eventBus = Logger.Companion.instance;
        io.reactivex.rxjava3.core.Observable clearLoginEvents = eventBus.listen(ClearLoginEvent.class);
        io.reactivex.rxjava3.core.Scheduler io = xi.IoScheduler.io;
        // Clear-login events go to ViewEventHandler with index 0 on the main thread; notification
        // events use index 1 and barcode events index 2.
        disposables.add(clearLoginEvents.subscribeOn(io).
                observeOn(ii.Schedulers.mainThread()).subscribe(
                        new ViewEventHandler(this,
                                0),
                        mi.RxDefaults.errorConsumer,
                        mi.RxDefaults.emptyAction,
                        mi.RxDefaults.emptyConsumer));
        this.mobileBarcodeLiveData.observe(
                this.view.getLifecycleOwner(),
                new UserDataObserver(this));

        this.disposables.add(eventBus.listen(NotificationEvent.class).subscribeOn(io).observeOn(ii.Schedulers.mainThread()).
                subscribe(new ViewEventHandler(this, 1),
                        mi.RxDefaults.errorConsumer,
                        mi.RxDefaults.emptyAction,
                        mi.RxDefaults.emptyConsumer));
        // A missing lastLoginTime reads as 0, so the epoch instant is formatted.
        String lastLoginTime = DateFormats.dateAndTime.format(new Date(preferences.getLong("lastLoginTime",
                0L)));
        this.view.setLastLoginTime(lastLoginTime);
        // No scheduler is set on this subscription, so the handler runs on whatever thread
        // delivers the event.
        this.disposables.add(eventBus.listen(BarcodeEvent.class).subscribe(
                new ViewEventHandler(this,
                        2),
                mi.RxDefaults.errorConsumer,
                mi.RxDefaults.emptyAction,
                mi.RxDefaults.emptyConsumer));
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        this.biometricLoginManager.release();
    }

    @Override
    public void clearGraphicLogin() {
        // All three graphic-login keys are cleared in one edit; apply writes them to disk
        // asynchronously.
        this.preferences.edit().putString("graphicLogin", "").putString("graphicIV", "").putBoolean("graphicLoginOpen", false).apply();
    }

    public final void showNavTitle(int navId) {
        String title;
        // Maps the navigation item id to a title; an unknown id falls back to the homepage title,
        // the same as nav_homepage.
        switch(navId) {
            case R.id.nav_card:
                title = this.view.getString(R.string.card);
                break;
            case R.id.nav_coupon:
                title = this.view.getString(R.string.nav_coupon);
                break;
            case R.id.nav_homepage:
                title = this.view.getString(R.string.homepage);
                break;
            case R.id.nav_ledger:
                title = this.view.getString(R.string.payment);
                break;
            case R.id.nav_service:
                title = this.view.getString(R.string.service);
                break;
            default:
                title = this.view.getString(R.string.homepage);
        }

        this.view.setNavTitle(title);
    }

    @Override
    public void openWebPage() {
        Bundle bundle = new Bundle();
        // The web view gets the current page URL with isSubscribe set to false.
        bundle.putString("url",
                WebConfig.current.getPageUrl());
        bundle.putBoolean("isSubscribe", false);
        this.view.openWebView(bundle);
    }

    @Override
    public void openVehicleSetting() {
        Intent intent = TextUtils.isEmpty(mobileVehicleNo)
                ? new Intent(context, SettingMobileVehicleNoActivity.class)
                : new Intent(context, SettingMobileVehicleNoInfoActivity.class);
        this.view.openActivity(intent);
    }

    @Override
    public void removeAllAccounts() {
        // Each account gets its own removal call and callback; with no accounts of this type,
        // nothing happens.
        Account[] accounts = this.accountManager.getAccountsByType(this.accountType);
        for (Account account : accounts) {
            this.accountManager.removeAccount(account, new RemoveAccountCallback(this), null);
        }

    }

    @Override
    public void goBack() {
        this.view.closePage();
    }

}
