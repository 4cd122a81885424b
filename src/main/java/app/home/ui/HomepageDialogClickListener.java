/*
 * Handles a dialog button press for HomepageFragment. type chooses the action, and the dialog and
 * the pressed button are ignored. Types 0 and 4 open this app's details page in system settings,
 * and type 2 requests the fine and coarse location permissions again through the fragment's
 * launcher. Types 1 and 3 and any other value report a location of 0.0, 0.0 to the presenter for
 * the pending request code.
 */
package app.home.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import gov.alvavo.card.fragment.HomepageFragment;

import kotlin.reflect.KProperty;

public final class HomepageDialogClickListener implements DialogInterface.OnClickListener {
    public final HomepageFragment fragment;
    /**
     * Fixed at construction, so a separate instance is needed for each button behaviour.
     */
    public final int type;

    public HomepageDialogClickListener(HomepageFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0: {
                HomepageFragment host = this.fragment;
                KProperty[] properties = HomepageFragment.delegatedProperties;
                // The "package:" URI built from the host activity's package name makes the
                // standard application-details settings screen open for this app.
                Intent settingsIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + host.getHostActivity().getPackageName()));
                host.launchIntent(settingsIntent);
                return;
            }
            case 1: {
                HomepageFragment host = this.fragment;
                KProperty[] properties = HomepageFragment.delegatedProperties;
                // pendingLocationRequestCode is read when the button is pressed, so it reflects
                // the fragment's state at that moment, not when the listener was created.
                host.getPresenter().updateLocation(host.pendingLocationRequestCode, 0.0, 0.0);
                return;
            }
            case 2: {
                HomepageFragment host = this.fragment;
                // The permission result arrives through whatever callback the fragment registered
                // with permissionLauncher, not here.
                host.permissionLauncher.launch(PermissionConstants.LOCATION_PERMISSIONS);
                return;
            }
            case 3: {
                HomepageFragment host = this.fragment;
                KProperty[] properties = HomepageFragment.delegatedProperties;
                host.getPresenter().updateLocation(host.pendingLocationRequestCode, 0.0, 0.0);
                return;
            }
            case 4: {
                HomepageFragment host = this.fragment;
                KProperty[] properties = HomepageFragment.delegatedProperties;
                Intent settingsIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + host.getHostActivity().getPackageName()));
                host.launchIntent(settingsIntent);
                return;
            }
            default: {
                HomepageFragment host = this.fragment;
                KProperty[] properties = HomepageFragment.delegatedProperties;
                host.getPresenter().updateLocation(host.pendingLocationRequestCode, 0.0, 0.0);
            }
        }
    }
}
