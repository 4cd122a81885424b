/*
 * Backs the EP location and GPS agreement settings screen, kept in two SharedPreferences flags,
 * "epLocation" and "epGpsAgreement". p reconciles the stored location flag with the actual fine
 * location permission, updates the switch and the view, caches the agreement flag in
 * gpsAgreementGiven and starts observing related contact data. Agree and confirm clicks record the
 * agreement and refresh both the view and the related contact data.
 */
package gov.alvavo.card.mvp.presenter.user;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.lifecycle.LifecycleOwner;

import logging.Logger;

import gov.alvavo.card.mvp.presenter.base.BasePresenter;

import observer.UserDataObserver;

import livedata.RelatedContactLiveData;

import prefs.PreferenceUtils;

import contract.EPGPSettingContractPresenter;
import contract.EPGPSettingContractView;

public final class EPGPSettingPresenter extends BasePresenter implements EPGPSettingContractPresenter {

    public final EPGPSettingContractView view;

    public final SharedPreferences preferences;

    public final RelatedContactLiveData relatedContactDataLiveData;

    public final Context context;

    /**
     * In-memory copy of "epGpsAgreement", loaded in p, which lets onAgreeClicked skip rewriting
     * the preference once it is set.
     */
    public boolean gpsAgreementGiven;

    public EPGPSettingPresenter(EPGPSettingContractView view, SharedPreferences preferences, RelatedContactLiveData relatedContactDataLiveData, Context context) {
        super();
        this.view = view;
        this.preferences = preferences;
        this.relatedContactDataLiveData = relatedContactDataLiveData;
        this.context = context;
    }

    @Override
    public void setLocationEnabled(boolean enabled) {
        PreferenceUtils.putBoolean(preferences, "epLocation", enabled);
    }

    @Override
    public void enableLocation() {
        PreferenceUtils.putBoolean(preferences, "epLocation", true);
    }

    @Override
    public void onSkipClicked() {
        view.navigateNext();
    }

    @Override
    public void onAgreeClicked() {
        // Each presenter writes the preference at most once, but the view and the related contacts
        // refresh on every click.
        if (!gpsAgreementGiven) {
            gpsAgreementGiven = true;
            PreferenceUtils.putBoolean(preferences, "epGpsAgreement", true);
        }
        view.refreshView();
        relatedContactDataLiveData.refresh(view);
    }

    @Override
    public void p(LifecycleOwner viewLifecycleOwner) {
        boolean locationEnabledInSettings = preferences.getBoolean("epLocation", false);
        // True only when the returned value equals PERMISSION_GRANTED.
        boolean locationPermissionIsOpen = f0.a_2.a(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        Logger.log("epLocation:" + locationEnabledInSettings);
        Logger.log("locationPermissionIsOpen:" + locationPermissionIsOpen);
        // There are three outcomes: stored on with the permission granted stays on; stored on
        // without the permission is written back as off; stored off stays off whatever the
        // permission.
        if (locationEnabledInSettings && !locationPermissionIsOpen) {
            // location was set to on but permission was denied, set back to off
            PreferenceUtils.putBoolean(preferences, "epLocation", false);
            locationEnabledInSettings = false;
        } else if (locationEnabledInSettings && locationPermissionIsOpen) {
            locationEnabledInSettings = true;
        } else {
            locationEnabledInSettings = false;
        }
        view.setLocationSwitch(locationEnabledInSettings);
        view.refreshView();
        gpsAgreementGiven = preferences.getBoolean("epGpsAgreement", false);
        relatedContactDataLiveData.observe(view.getLifecycleOwner(), new UserDataObserver(this));
    }

    @Override
    public void onConfirmClicked() {
        onAgreeClicked();
    }
}
