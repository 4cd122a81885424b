/*
 * Adds a store-name display and a retry hook to HostView and vg.SettingMobileVehicleNoView.
 */
package app.agreement;

import app.listeners.HostView;

public interface RetryView extends HostView, vg.SettingMobileVehicleNoView {

    void showStoreName(String name);

    void onRetry();

}
